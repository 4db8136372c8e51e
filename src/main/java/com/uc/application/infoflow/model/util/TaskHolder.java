/*
 * Holds a Runnable together with an Integer priority, both fixed at construction.
 */
package com.uc.application.infoflow.model.util;

final class TaskHolder {
    private Runnable task;
    private Integer priority;

    public TaskHolder(Runnable task, Integer priority) {
        this.task = task;
        this.priority = priority;
    }
}
