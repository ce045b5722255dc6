package app.selectunit.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSectionBinding

/**
 * Keeps the binding so onBindViewHolder can set variables and flush them directly.
 */
class UnitViewHolder(val binding: ItemSectionBinding) : RecyclerView.ViewHolder(binding.getRoot())
