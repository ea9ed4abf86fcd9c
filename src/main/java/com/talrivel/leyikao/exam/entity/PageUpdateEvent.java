package com.talrivel.leyikao.exam.entity;

/**
 * Posted when an exam record changed, so lists of records reload.
 */
public class PageUpdateEvent {
}
