/*
 * A list header row for one task status, labelled through BaseLabel.
 */
package app.data.model

import app.data.result.ResString

class TaskStatusItem(label: ResString, val tasksStatus: TaskStatus) : BaseLabel(label), Item
