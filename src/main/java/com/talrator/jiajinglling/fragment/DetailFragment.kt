/*
 * Drives both lists from a shared LiveData holding the current video. Each new value refreshes the
 * title, the pass-rate and play-count line and the one-item course list, then requests the related
 * list. The related request is made only when the title contains 科目二 or 科目三. The response items
 * get display numbers before the current video is filtered out. Choosing a related item serializes
 * it with Gson and opens VideoDetailActivity. initData uses the lateinit views, so initView must
 * already have run.
 */
package com.talrator.jiajinglling.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbevik.common.base.BaseFragment
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.google.gson.Gson
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.activity.VideoDetailActivity
import com.talrator.jiajinglling.adapter.Video1Adapter
import com.talrator.jiajinglling.adapter.Video2Adapter
import com.talrator.jiajinglling.model.VideoData
import com.talrator.jiajinglling.model.VideoResult
import okhttp3.Call

/**
 * 课程详情 of VideoDetailActivity: the course (title, pass rate and plays, cover through
 * Video1Adapter) and the other courses of the same subject through Video2Adapter.
 */
class DetailFragment(private val video: MutableLiveData<VideoData>) : BaseFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvMore: TextView
    private lateinit var rv1: RecyclerView
    private lateinit var rv2: RecyclerView
    /**
     * Shows only the current video and is replaced on every LiveData update.
     */
    private val courseAdapter = Video1Adapter()
    private val moreAdapter = Video2Adapter()

    override fun setLayout(): Int = R.layout.fragment_detail

    override fun initView() {
        tvTitle = fvbi(R.id.tv_detail_title)
        tvContent = fvbi(R.id.tv_detail_content)
        tvMore = fvbi(R.id.tv_more)
        rv1 = fvbi(R.id.rv1)
        rv2 = fvbi(R.id.rv2)
    }

    override fun initData() {
        rv1.layoutManager = LinearLayoutManager(requireContext())
        rv1.adapter = courseAdapter
        rv2.layoutManager = LinearLayoutManager(requireContext())
        rv2.adapter = moreAdapter
        // The clicked item travels as JSON under VideoDetailActivity.DATA, so the receiver must
        // parse the same VideoData shape.
        moreAdapter.clickItem = {
            startActivity(Intent(requireActivity(), VideoDetailActivity::class.java).apply {
                putExtra(VideoDetailActivity.DATA, Gson().toJson(it))
            })
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A value the
        // LiveData already holds is delivered once the view becomes active.
        video.observe(viewLifecycleOwner) {
            tvTitle.text = it.title
            // A null tong or bo shows as empty text. For example, tong 通过率95% and bo 321.4w give
            // 通过率95%  321.4w次播放.
            tvContent.text = "${it.tong ?: ""}  ${it.bo ?: ""}次播放"
            courseAdapter.setList(listOf(it))
            // Runs on every update, so each new video issues a fresh request.
            initMore(it)
        }
    }

    private fun initMore(current: VideoData) {
        val title = current.title ?: ""
        // 科目二 is tested first, so a title containing both terms maps to 2. Any other title,
        // including a null one, maps to 0.
        val subject = when {
            title.contains("科目二") -> 2
            title.contains("科目三") -> 3
            else -> 0
        }
        // With no subject, tv_more is hidden and no request is made. moreAdapter keeps whatever it
        // last held.
        if (subject == 0) {
            tvMore.visibility = View.GONE
            return
        }
        HttpBuiler.getBuilder(
            "https://api.example/yg-api/driving/views/list",
            hashMapOf<String, Any>("type" to 1, "subject" to subject)
        ).build().execute(object : GenericsCallback<VideoResult>(JsonGenericsSerializator()) {
            override fun onError(call: Call, e: Exception, id: Int) {

            }

            override fun onResponse(response: VideoResult?, id: Int) {
                // A null response, or a null conversion result, ends the callback without touching
                // the list.
                val list = response?.let { ConvertUtil<List<VideoData>>(requireContext()).convert(it) } ?: return
                list.forEach {
                    // New values are drawn on each response. If 90..99 yields 93, tong becomes
                    // 通过率93%. bo is 100 to 600, a dot, then 1 to 9 followed by w, such as 245.7w.
                    it.tong = "通过率" + (90..99).random() + "%"
                    it.bo = String.format("%s.%sw", (100..600).random(), (1..9).random())
                }
                // Items are matched by title, so every entry with the current video's title is
                // left out, including entries where both titles are null.
                moreAdapter.setList(list.filter { it.title != current.title })
            }
        })
    }

    override fun initClick() {

    }
}
