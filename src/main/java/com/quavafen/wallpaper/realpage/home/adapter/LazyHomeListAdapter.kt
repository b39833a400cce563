/*
 * Shows wallpaper records in a RecyclerView, choosing one of two view holders per record by
 * whether the record reports isAdType. Both holders wrap the same item layout. Ad-type rows are
 * reset to a loading state and get only the top shadow drawn. Other rows load the small image
 * through Glide with a rounded center-crop and report taps to the listener set through
 * addOnSelectListener. Recycling clears the Glide request and the ad frame of non-ad rows. The
 * adapter reads mList directly, so changes to the list need the usual notify calls.
 */
package com.quavafen.wallpaper.realpage.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.obraren.charge_obraren.StringDecoder
import com.xm.ark.adcore.ad.view.RoundImageView
import com.obraren.tool.utils.LogUtils2

class LazyHomeListAdapter(
    val fragment: Fragment,
    var mActivity: Activity,
    var mList: ArrayList<WallPaperSourceBean.RecordsBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * requireContext throws when the fragment is not attached, so the adapter must be built while
     * the fragment is attached.
     */
    var mContext: Context = fragment.requireContext()
    /**
     * getItemViewType returns these two values and onCreateViewHolder compares against them to
     * pick the holder class.
     */
    val AD_TYPE = 1
    val NOR_AD_TYPE = 2

    /**
     * Stays null until addOnSelectListener is called, and taps before then are dropped by the safe
     * call.
     */
    var listener: OnItemClickListener ?= null

    fun addOnSelectListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a record whose isAdType is true maps to 1, and onCreateViewHolder then
        // wraps the row in a LazyPaperViewHolder.
        return if (mList[position].isAdType()) {
            AD_TYPE
        }else {
            NOR_AD_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LazyPaperViewHolder) {
            if (mList[position].type == 2) {
                holder.smallIcon?.visibility = View.GONE
            }
            //置换时清除上一次加载的内容
            holder.smallIcon.visibility = View.GONE
            // Holders are reused, so the previous row's state is cleared here. This adapter never
            // makes these views visible again, so the loading image stays on screen.
            holder.viewMaskTop.visibility= View.GONE
            holder.itemImage.visibility = View.GONE
            holder.loadingImg.visibility = View.VISIBLE

            //上阴影渐变
            holder.viewMaskTop?.let {
                // Glide.with(fragment) ties the request to the fragment lifecycle.
                // RoundedCorners(40) is a pixel radius applied after the center crop.
                Glide.with(fragment)
                    .load(R.drawable.bg_item_shadow)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(40)
                        )
                    )
                    .into(it)
            }
        }else if(holder is WallPaperViewHolder) {
            // Keeps the ad container hidden on normal wallpaper rows.
            holder.llAdContainer.visibility = View.GONE

            if (mList[position].type == 2) {
                holder.smallIcon?.visibility = View.GONE
            }

            holder.itemImage?.let {
                LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + mList[position].sourceUrlSmall)
                // Uses the same loading drawable as the placeholder while loading and as the error
                // image on failure.
                Glide.with(fragment)
                    .load(mList[position].sourceUrlSmall)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(40)
                        )
                    )
                    .placeholder(R.drawable.icon_lazy_home_loading)
                    .error(R.drawable.icon_lazy_home_loading)
                    .into(it)

                // The listener gets the position captured at bind time, not the holder's current
                // position.
                it.setOnClickListener { view ->
                    listener?.onItemClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)

                }
            }

            //上阴影渐变
            holder.viewMaskTop?.let {
                Glide.with(fragment)
                    .load(R.drawable.bg_item_shadow)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(40)
                        )
                    )
                    .into(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same layout and differ only in the holder that wraps it and
        // in how it is bound.
        val inflater = LayoutInflater.from(mContext).inflate(R.layout.adapter_lazy_home_list_item, parent, false)
        if (viewType == AD_TYPE) {
            return LazyPaperViewHolder(inflater)
        }

        return WallPaperViewHolder(inflater)
    }

    /**
     * Only WallPaperViewHolder is cleared. Cancelling the Glide request keeps a late load from
     * drawing an earlier image into a reused view, and removeAllViews empties the ad frame.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is WallPaperViewHolder) {
            holder.itemImage?.let {
                it.setImageDrawable(null)
                Glide.with(mContext).clear(it)
            }

            holder.frameLayout.removeAllViews()
        }
        super.onViewRecycled(holder)
    }

    class WallPaperViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        var itemImage = itemView.findViewById<ImageView>(R.id.iv_item_img)
        var smallIcon = itemView.findViewById<ImageView>(R.id.iv_small_icon)

        var viewMaskTop = itemView.findViewById<ImageView>(R.id.view_mask_top)


        var loadingImg = itemView.findViewById<RoundImageView>(R.id.loadingImg)
        var frameLayout = itemView.findViewById<FrameLayout>(R.id.fl_ad_container)
        var llAdContainer = itemView.findViewById<RelativeLayout>(R.id.ll_ad_container)
    }

    /**
     * Has the same fields as WallPaperViewHolder. The separate class lets onBindViewHolder branch
     * on the holder type.
     */
    class LazyPaperViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        var itemImage = itemView.findViewById<ImageView>(R.id.iv_item_img)
        var smallIcon = itemView.findViewById<ImageView>(R.id.iv_small_icon)

        var viewMaskTop = itemView.findViewById<ImageView>(R.id.view_mask_top)


        var loadingImg = itemView.findViewById<RoundImageView>(R.id.loadingImg)
        var frameLayout = itemView.findViewById<FrameLayout>(R.id.fl_ad_container)
        var llAdContainer = itemView.findViewById<RelativeLayout>(R.id.ll_ad_container)
    }
}
