package app.data.model

/** A row of a task list: a [TaskStatusItem] header or a [TaskItem]. */
interface Item
