/*
 * Pairs a backend task with the driver's local update, null if none.
 */
package app.data.model

data class TaskItem(val task: Task, val taskUpdate: TaskUpdate?) : Item
