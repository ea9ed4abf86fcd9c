/*
 * An empty class whose instances carry no data; only their type tells them apart.
 */
package com.talrivel.leyikao.entity;

public class GoExamEvent {
}
