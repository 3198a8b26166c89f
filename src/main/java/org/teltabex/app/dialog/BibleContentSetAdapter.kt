/*
 * Builds the Bible reading settings panel as two row types. Type 0 holds the background grid, the
 * version list, the font size bar and the font name buttons; type 1 holds the auto-read and copy
 * switches and the line height and edge bars. Each control is loaded from SettingsStoreUtils when
 * bound. Most changes are saved there; font name, line height, edge and auto-read are also
 * reported to changedListener, while font size is only handed to onTextSize. The adapter itself
 * listens to its switches and bars and dispatches by view id.
 */
package org.teltabex.app.dialog

import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.math.roundToInt
import org.teltabex.app.AppContext
import org.teltabex.app.R
import org.teltabex.app.adapter.ReadThemeAdapter
import org.teltabex.app.model.DrawableTintColor
import org.teltabex.app.provider.BibleManager
import org.teltabex.app.utils.BibleSetProgressBar
import org.teltabex.app.utils.SettingsStoreUtils

class BibleContentSetAdapter(data : MutableList<ContentSetType>?,
                             private var changedListener: BibleReadSettingsPopupWindow.SettingChangedListener?):
    BaseMultiItemQuickAdapter<ContentSetType, BaseViewHolder>(data),
    CompoundButton.OnCheckedChangeListener,
    BibleSetProgressBar.ProgressChangeListener
{
    // Set only when a type 0 row is bound; reading it earlier throws.
    private lateinit var bibleVersionContent: RecyclerView

    init {
        // ContentSetType.type selects the layout: 0 gives the basic layout, 1 the advanced one.
        addItemType(0, R.layout.bible_set_basic_layout)
        addItemType(1, R.layout.bible_set_super_set_layout)
    }

    // Runs on each bind and recreates the theme adapter and every listener each time; a null item
    // or any other type leaves the row unconfigured.
    override fun convert(helper: BaseViewHolder, item: ContentSetType?) {
        val mContext = helper.itemView.context
        if (item?.type == 0) {
            val gv = helper.itemView.findViewById<GridView>(R.id.gvTheme)
            val colors = ArrayList<Int>()
            val local = mContext.resources.getIntArray(R.array.bible_bg)
            for (a in local)
                colors.add(a)

            val themeAdapter = ReadThemeAdapter(mContext, colors, 1)
            gv.adapter = themeAdapter

            // Highlights the stored background before any click.
            themeAdapter.selectColor(SettingsStoreUtils.getBiblebg(mContext))

            //网格点击事件
            gv.setOnItemClickListener { parent, view, position, id ->
                if (SettingsStoreUtils.isNightTheme(AppContext.getInstance()) == false) {
                    themeAdapter.select(position)
                    val item = themeAdapter.getItem(position)
                    SettingsStoreUtils.setBibleBg(mContext, item)
                } else
                    Toast.makeText(this@BibleContentSetAdapter.mContext, "深色模式不允许修改背景", Toast.LENGTH_LONG).show()
            }

            bibleVersionContent = helper.itemView.findViewById<RecyclerView>(R.id.recyclerview)
            val mVersions = mutableListOf<BibleManager.BibleVersion>().apply {
                add(BibleManager.BibleVersion.Sigao)
                add(BibleManager.BibleVersion.Muling)
                add(BibleManager.BibleVersion.ccb)
            }
            bibleVersionContent.layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // Without a changedListener the version list gets no adapter and stays empty.
            bibleVersionContent.adapter =
                if (changedListener != null) BibleVersionAdapter(mVersions, changedListener!!) else null
            //字体大小
            val seekbarFontSize = helper.itemView.findViewById<BibleSetProgressBar>(R.id.seekbarFontSize)
            seekbarFontSize.thumbImage = helper.getView<ImageView>(R.id.seekbarFontSize_thumb)
            val currentFont = SettingsStoreUtils.getBibleFontSize(mContext)
            seekbarFontSize?.let {
                // Maps font size onto the bar: size 23 with a max of 100 gives ((23 - 16) / 14) *
                // 100 = 50, rounded to the nearest step.
                it.progress = (((currentFont - 16) / 14f) * it.max).roundToInt()
            }
            seekbarFontSize.changeListener = this@BibleContentSetAdapter

            val contentView = helper.itemView
            configFontNameState(contentView)
        } else if (item?.type == 1) {
            // Each switch reads its stored value, then reports to onCheckedChanged, which tells
            // the two switches apart by id.
            val autoread = helper.getView<Switch>(R.id.autoread)
            autoread.isChecked = SettingsStoreUtils.isOpenBibleAutoRead()
            autoread.setOnCheckedChangeListener(this@BibleContentSetAdapter)

            val copyText = helper.getView<Switch>(R.id.copy_text)
            copyText.isChecked = SettingsStoreUtils.copyForLink()
            copyText.setOnCheckedChangeListener(this@BibleContentSetAdapter)

            val lineHeight = helper.getView<BibleSetProgressBar>(R.id.bible_line_height)
            lineHeight.thumbImage = helper.getView<ImageView>(R.id.bible_line_height_thumb)
            // Both bars start from values saved under BibleItemSetType keys and write back under
            // the same keys in changeProgressState.
            lineHeight.progress = BibleItemSetType.LineHeight.getCurrentProgress()
            lineHeight.changeListener = this@BibleContentSetAdapter

            val edgSpan = helper.getView<BibleSetProgressBar>(R.id.bible_edge)
            edgSpan.thumbImage = helper.getView<ImageView>(R.id.bible_edge_thumb)
            edgSpan.progress = BibleItemSetType.EdgeSpan.getCurrentProgress()
            edgSpan.changeListener = this@BibleContentSetAdapter
        }
    }

    // Repaints the three font buttons from the stored font name, using the highlight color and
    // bold: 0 highlights the default button, 1 the kai button, and any other value the song
    // button. Each click saves 0, 2 or 1, then repaints by calling this method again, which also
    // replaces the click listeners, and reports FontName.
    private fun configFontNameState(contentView: View) {
        val defulFont = contentView.findViewById<TextView>(R.id.defult_font)
        val kaiFont = contentView.findViewById<TextView>(R.id.kaiti)
        val songFont = contentView.findViewById<TextView>(R.id.songti)
        val fontName = SettingsStoreUtils.getBibleFontName()
        val colorHighlights = DrawableTintColor.getColor(R.color.mainTitleBar)
        val color =  DrawableTintColor.getColor(R.color.text_subTitleColor)
        val typeNormal = Typeface.DEFAULT
        val typeFontWeight = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        if (fontName == 1){
            defulFont.setTextColor(color)
            defulFont.setTypeface(typeNormal)
            kaiFont.setTextColor(colorHighlights)
            kaiFont.setTypeface(typeFontWeight)
            songFont.setTextColor(color)
            songFont.setTypeface(typeNormal)
        }else if (fontName != 0){
            defulFont.setTextColor(color)
            defulFont.setTypeface(typeNormal)
            kaiFont.setTextColor(color)
            kaiFont.setTypeface(typeNormal)
            songFont.setTextColor(colorHighlights)
            songFont.setTypeface(typeFontWeight)
        }else{
            defulFont.setTextColor(colorHighlights)
            defulFont.setTypeface(typeFontWeight)
            kaiFont.setTextColor(color)
            kaiFont.setTypeface(typeNormal)
            songFont.setTextColor(color)
            songFont.setTypeface(typeNormal)
        }
        defulFont.setOnClickListener(View.OnClickListener {
            SettingsStoreUtils.setBibleFontName(0)
            configFontNameState(contentView)
            changedListener?.changeBibleContentSet(BibleItemSetType.FontName)
        })
        songFont.setOnClickListener(View.OnClickListener {
            SettingsStoreUtils.setBibleFontName(2)
            configFontNameState(contentView)
            changedListener?.changeBibleContentSet(BibleItemSetType.FontName)
        })
        kaiFont.setOnClickListener(View.OnClickListener {
            SettingsStoreUtils.setBibleFontName(1)
            configFontNameState(contentView)
            changedListener?.changeBibleContentSet(BibleItemSetType.FontName)
        })
    }

    // Copy changes are only saved; auto-read changes are saved and also reported. A null button or
    // any other id does nothing.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if ( buttonView != null && buttonView.id == R.id.copy_text ) {
            SettingsStoreUtils.setCopyBibleForLink(isChecked)
        } else if ( buttonView != null && buttonView.id == R.id.autoread ) {
            SettingsStoreUtils.setBibleAutoRead(isChecked)
            changedListener?.changeBibleContentSet(BibleItemSetType.AutoRead)
        }
    }

    override fun changeProgressState(bar: BibleSetProgressBar?, state: BibleSetProgressBar.ChangeState) {
        // Events other than end are ignored, so a drag saves and notifies once, when it finishes.
        if (state != BibleSetProgressBar.ChangeState.end) {
            return
        }
        // A null bar falls to 0 here but matches no branch below, so nothing happens.
        val progress = bar?.progressValue ?: 0
        when (bar?.id) {
            R.id.bible_line_height -> {
                // Saved as progress times 100, truncated to Int, then reported so the reader can
                // reload it.
                val value = BibleItemSetType.LineHeight.getCurrentIntValue(progress.toFloat())
                SettingsStoreUtils.saveBibleProgressValue(BibleItemSetType.LineHeight, value)
                changedListener?.changeBibleContentSet(BibleItemSetType.LineHeight)
            }
            R.id.bible_edge  -> {
                val value = BibleItemSetType.EdgeSpan.getCurrentIntValue(progress.toFloat())
                SettingsStoreUtils.saveBibleProgressValue(BibleItemSetType.EdgeSpan, value)
                changedListener?.changeBibleContentSet(BibleItemSetType.EdgeSpan)
            }
            R.id.seekbarFontSize -> {
                // The size is not saved here: a progressValue of 0.5 gives 0.5 * 14 + 16 = 23,
                // which only reaches onTextSize.
                val fontSize = (bar!!.progressValue * 14 + 16).toInt()
                changedListener?.onTextSize(fontSize)
            }
        }
    }
}
