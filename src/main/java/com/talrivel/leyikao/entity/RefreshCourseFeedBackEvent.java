package com.talrivel.leyikao.entity;

/** Sticky event: a comment was posted, the comments tab reloads. */
public class RefreshCourseFeedBackEvent {
}
