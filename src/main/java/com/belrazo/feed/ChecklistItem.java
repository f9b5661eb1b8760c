/*
 * Wraps a ChecklistTask together with the name and completion state it had when it was set, so
 * hasChanges can tell whether the task was edited afterwards. An item can also hold only a
 * position, with no task.
 */
package com.belrazo.feed;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.ChecklistTask;

import java.util.List;

public class ChecklistItem {

	private int position = 0;
	private String originalName;
	private boolean originalCompleted = false;
	private ChecklistTask task;

	private List subItems;

	public static ChecklistItem forTask(ChecklistTask task) {
		return new ChecklistItem(task);
	}

	public ChecklistItem(int position) {
		this.position = position;
	}

	public ChecklistItem(ChecklistTask task) {
		setTask(task);
	}

	/**
	 * Snapshots the task's current name and completion state; task must not be null.
	 */
	public void setTask(ChecklistTask task) {
		this.task = task;
		this.originalName = task.getName();
		this.originalCompleted = task.isCompleted();
	}

	public ChecklistTask getTask() {
		return task;
	}

	public boolean hasChanges() {
		return !TextUtils.equals(originalName, getTask().getName()) || originalCompleted != getTask().isCompleted();
	}

	public String getName() {
		return originalName == null ? "" : originalName;
	}

	/**
	 * Overwrites the snapshot, so hasChanges then compares the task against this name instead.
	 */
	public void setName(String name) {
		this.originalName = name;
	}

	public int getPosition() {
		return position;
	}

	public boolean isCompleted() {
		// Prefers the task's live state and falls back to the snapshot only when no task is set.
		return task != null ? task.isCompleted() : originalCompleted;
	}

	public List getSubItems() {
		return subItems;
	}

	public void setSubItems(List subItems) {
		this.subItems = subItems;
	}
}
