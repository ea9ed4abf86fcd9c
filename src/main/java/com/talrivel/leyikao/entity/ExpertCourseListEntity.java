/*
 * An empty class with no fields, methods or declared constructors; only its type carries meaning.
 */
package com.talrivel.leyikao.entity;

public class ExpertCourseListEntity {
}
