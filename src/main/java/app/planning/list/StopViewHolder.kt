package app.planning.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoItemBinding

/**
 * Keeps the binding so binds can set the stop and refresh the row.
 */
class StopViewHolder(val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root)
