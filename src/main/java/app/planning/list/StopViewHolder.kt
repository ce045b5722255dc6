/*
 * Row holder that keeps the stop item binding for the adapter.
 */
package app.planning.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStopBinding

class StopViewHolder(val binding: ItemStopBinding) : RecyclerView.ViewHolder(binding.root)
