package com.zensarix.business.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import com.zensarix.business.model.MediaEntity

/**
 * The photo library grid of the camera flow. Outside multiple-choice mode a tap asks for the
 * photo's preview; inside it a tap toggles the photo and each cell shows its check mark.
 */
class MediaAdapter(
    val dataList: MutableList<MediaEntity>,
    private var multipleChoice: Boolean
) : RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

    private var mediaClickListener: OnMediaClickListener? = null
    private var itemLongClickListener: ((View, Int) -> Boolean)? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setMultipleChoice(multipleChoice: Boolean) {
        this.multipleChoice = multipleChoice
    }

    fun setOnMediaClickListener(listener: OnMediaClickListener?) {
        mediaClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (View, Int) -> Boolean) {
        itemLongClickListener = listener
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chose_photo, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val media = dataList[position]
        val image: ImageView = holder.itemView.findViewById(R.id.iv_media)
        Glide.with(image).load(media.path).centerCrop().into(image)
        val check: ImageView = holder.itemView.findViewById(R.id.iv_media_check)
        check.visibility = if (multipleChoice) View.VISIBLE else View.GONE
        check.isSelected = media.isSelected
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a moved cell reports the photo it shows now.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            if (multipleChoice) {
                mediaClickListener?.onItemClick(dataList[current], current)
            } else {
                mediaClickListener?.onPreviewRequested(dataList[current])
            }
        }
        holder.itemView.setOnLongClickListener { view ->
            itemLongClickListener?.invoke(view, holder.bindingAdapterPosition) ?: false
        }
    }
}
