/*
 * Holds a row's data binding, using its root view as the item view.
 */
package app.selectunit.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UnitItemBinding

class UnitViewHolder(val binding: UnitItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
