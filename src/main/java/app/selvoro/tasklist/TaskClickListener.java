/*
 * Sends a click on a task row to the listener of the row's TaskViewHolder and picks the primary or
 * secondary action by kind. holder and task are stored as Object and cast on every click, so
 * values of the wrong type throw ClassCastException only when the view is clicked.
 */
package app.selvoro.tasklist;

import android.view.View;

import app.data.model.Task;
public final class TaskClickListener implements View.OnClickListener {

    public final int kind;
    public final Object holder;
    public final Object task;

    public TaskClickListener(int kind, Object holder, Object task) {
        this.kind = kind;
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 reports a click on the task, 1 on its action; any other value throws
        // NullPointerException.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((TaskViewHolder) this.holder).getListener().onTaskSecondaryAction((Task) this.task);
            return;
        }
        ((TaskViewHolder) this.holder).getListener().onTaskPrimaryAction((Task) this.task);

    }

}
