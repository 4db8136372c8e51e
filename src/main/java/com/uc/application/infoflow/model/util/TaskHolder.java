package com.uc.application.infoflow.model.util;

/**
 * Pairs a task with a priority, both stored as passed, null included.
 */
final class TaskHolder {
    private Runnable task;
    private Integer priority;

    public TaskHolder(Runnable task2, Integer priority2) {
        this.task = task2;
        this.priority = priority2;
    }
}
