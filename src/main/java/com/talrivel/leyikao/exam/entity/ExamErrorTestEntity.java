/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.talrivel.leyikao.exam.entity;

public class ExamErrorTestEntity {
}
