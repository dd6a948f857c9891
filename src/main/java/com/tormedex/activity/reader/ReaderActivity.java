/*
 * Opens one chapter of a text file as a byte range in a reader view, and lets the reader move to
 * neighbouring chapters through a table of chapter start offsets from the intent. initData parses
 * that table and restores saved progress unless the intent gives an explicit start. setListener
 * answers the reader's callbacks, saving progress on open and on each page turn, and can start
 * text-to-speech that follows the text section by section. Pressing back fetches recommendations
 * from request 361 and shows them before closing.
 */
package com.tormedex.activity.reader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ishugui.R;
import com.tormedex.AppConstants;
import com.tormedex.BaseActivity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.SpeechItem;
import com.tormedex.reader.model.TtsConfig;
import com.tormedex.reader.model.VoiceCatalog;
import com.tormedex.reader.widget.DzReaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.NetClient;
import params.PayParams;
import ui.UiScheduler;

import callback.SpeakCallback;
import core.DefaultReaderListener;

/**
 * 阅读器：打开文本文件的一章。
 * Intent: bookPath, bookId, title, author, chapter(章节名), start/end(字节范围, long),
 * chapters(各章开始的字节位置, 逗号分隔, 用于前后章), names(各章的章节名, 逗号分隔), tts(bool, 打开后朗读)。
 * 退出时有推荐书就打开推荐页
 */
public class ReaderActivity extends BaseActivity {
    DzReaderLayout reader;
    private String bookPath;
    /**
     * Chapter start offsets in catalog order; left empty when the intent has none, so chapterIndex
     * returns -1 and no neighbouring chapter is offered.
     */
    private long[] chapters = new long[0];
    /**
     * Chapter names matched to chapters by index; an index with no name gives a null chapter name.
     */
    private String[] names = new String[0];
    /**
     * True only when initTts returned 3 during setListener.
     */
    private boolean ttsReady;
    /** 当前章的开始位置，打开一章时记下（取前后章时在后台线程读） */
    private volatile long chapterStart;
    private SharedPreferences sp;

    /** 朗读进度让页面跟着走，读完一段接着读下一段 */
    final SpeakCallback speakCallback = new SpeakCallback() {
        @Override
        public void onSpeechProgressChanged(String utteranceId, final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reader.syncTtsPosition(progress);
                }
            });
        }

        @Override
        public void onSpeechFinish(final String utteranceId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SpeechItem item = reader.getCurrentTtsSection();
                    // Takes the content element at the last character of the finished section, the
                    // point after which reading continues.
                    ContentElement last = item == null ? null : item.getElement(item.getText().length() - 1);
                    if (utteranceId != null && last != null) {
                        // Both the id and the element must be present; then the page lines after
                        // that element are read next, so reading carries on from where the section
                        // ended.
                        reader.speak(reader.getPageLines(last, false));
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
    }

    @Override
    protected void initView() {
        reader = findViewById(R.id.reader_layout);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        bookPath = intent.getStringExtra("bookPath");
        sp = getSharedPreferences("dz.sp", MODE_PRIVATE);
        String catalog = intent.getStringExtra("chapters");
        if (!TextUtils.isEmpty(catalog)) {
            // Entries are trimmed and parsed as longs, e.g. "0, 1024, 5120" gives {0, 1024, 5120};
            // an entry that is not a number makes parseLong throw.
            String[] starts = catalog.split(",");
            chapters = new long[starts.length];
            for (int i = 0; i < starts.length; i++) {
                chapters[i] = Long.parseLong(starts[i].trim());
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("names"))) {
            // Split on commas, so a chapter name cannot itself contain a comma.
            names = intent.getStringExtra("names").split(",");
        }
        AppConstants.currentBookId = intent.getStringExtra("bookId");
        AkDocInfo doc;
        String saved = sp.getString("reader.progress." + bookPath, null);
        // Saved progress is used only when the intent has no start extra; an explicit start always
        // wins.
        if (!intent.hasExtra("start") && saved != null) {
            // Limit 4 keeps commas inside the chapter name: "1024,5120,2048,Part 2, Scene A"
            // splits into 1024, 5120, 2048 and "Part 2, Scene A".
            String[] pos = saved.split(",", 4);
            doc = chapter(Long.parseLong(pos[0]), Long.parseLong(pos[1]));
            // chapter sets readOffset to the start, so the saved reading position is put back
            // afterwards; with only three saved fields the name looked up from names stays.
            doc.readOffset = Long.parseLong(pos[2]);
            if (pos.length > 3) {
                doc.chapterName = pos[3];
            }
        } else {
            doc = chapter(intent.getLongExtra("start", 0), intent.getLongExtra("end", 0));
            if (intent.hasExtra("chapter")) {
                doc.chapterName = intent.getStringExtra("chapter");
            }
        }
        reader.setDocument(doc);
    }

    @Override
    protected void setListener() {
        reader.setReaderListener(new DefaultReaderListener() {
            @Override
            public void onOpenBook(String pageText, int pageCount, int position, int textLength) {
                // Recorded here so the neighbour lookups know which chapter is open.
                chapterStart = reader.getDocument().startOffset;
                saveProgress();
                // Starts reading from the page start only when TTS is ready and nothing is being
                // read yet.
                if (ttsReady && reader.getCurrentTtsSection() == null) {
                    reader.speak(reader.getPageLines(null, true));
                }
            }

            @Override
            public void onError() {
                // The message is shown only when no page has been rendered at all.
                if (reader.getRenderManager().getCurrentPage() == null) {
                    showMessage(R.string.reader_open_failed);
                }
            }

            @Override
            public void onTurnPrePage(String pageText, int pageCount, int position) {
                saveProgress();
            }

            @Override
            public void onTurnNextPage(String pageText, int pageCount, int position) {
                saveProgress();
            }

            @Override
            public AkDocInfo getPreDocInfo() {
                int i = chapterIndex(chapterStart);
                // The previous chapter ends where the current one begins: with chapters {0, 1024,
                // 5120} and current start 1024, i is 1 and the range is 0 to 1024; index 0 or a
                // start not in the table gives null.
                return i > 0 ? chapter(chapters[i - 1], chapters[i]) : null;
            }

            @Override
            public AkDocInfo getNextDocInfo() {
                int i = chapterIndex(chapterStart);
                // Current start 0 gives the range 1024 to 5120; current start 1024 gives 5120 with
                // end 0, since no later entry exists; the last chapter gives null.
                return i >= 0 && i + 1 < chapters.length
                        ? chapter(chapters[i + 1], i + 2 < chapters.length ? chapters[i + 2] : 0) : null;
            }
        });
        reader.setTtsListener(speakCallback);
        if (getIntent().getBooleanExtra("tts", false)) {
            TtsConfig config = new TtsConfig();
            // Model files are looked up in the app's private files directory; speed "5" and
            // speaker 0 are fixed.
            config.textModelFile = new File(getFilesDir(), "tts_text_model.dat").getPath();
            config.speechModelFile = new File(getFilesDir(), "tts_speech_model.dat").getPath();
            config.speed = "5";
            config.speaker = VoiceCatalog.getSpeaker(0);
            // Any result other than 3 leaves TTS off and shows a message.
            ttsReady = reader.initTts(config) == 3;
            if (!ttsReady) {
                showMessage(R.string.reader_tts_unavailable);
            }
        }
    }

    /**
     * Builds a document for one byte range from the intent's book fields, with reading starting at
     * the range start and the chapter name taken from names at the index where start matches the
     * table.
     */
    private AkDocInfo chapter(long start, long end) {
        Intent intent = getIntent();
        AkDocInfo doc = new AkDocInfo();
        doc.bookId = intent.getStringExtra("bookId");
        doc.bookPath = bookPath;
        doc.title = intent.getStringExtra("title");
        doc.author = intent.getStringExtra("author");
        doc.startOffset = start;
        doc.endOffset = end;
        doc.readOffset = start;
        doc.hasTitle = true;
        int i = chapterIndex(start);
        doc.chapterName = i >= 0 && i < names.length ? names[i] : null;
        return doc;
    }

    /** 从start开始的章在目录中的序号，不在目录中为-1 */
    private int chapterIndex(long start) {
        // Exact match on a start offset; with duplicate offsets the first index wins.
        for (int i = 0; i < chapters.length; i++) {
            if (chapters[i] == start) {
                return i;
            }
        }
        return -1;
    }

    private void saveProgress() {
        AkDocInfo doc = reader.getDocument();
        // Stored as start,end,read with the chapter name appended only when present, the format
        // initData parses back; apply writes asynchronously.
        sp.edit().putString("reader.progress." + bookPath, doc.startOffset + "," + doc.endOffset + "," + doc.readOffset
                + (doc.chapterName == null ? "" : "," + doc.chapterName)).apply();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super here; the activity closes only through finish in the result or
        // error callback.
        final String bookId = getIntent().getStringExtra("bookId");
        Single.fromCallable(new Callable<ReCommandCommonBean>() {
            @Override
            public ReCommandCommonBean call() throws Exception {
                HashMap<String, Object> map = new HashMap<>();
                map.put("bookId", bookId);
                // Runs on an io thread; a response without a books array makes getJSONArray throw,
                // which goes to the error callback.
                JSONObject json = new JSONObject(NetClient.getInstance().call(PayParams.getApiUrl(), "361", map, false, null));
                ReCommandCommonBean bean = new ReCommandCommonBean();
                bean.showType = json.optInt("showType");
                bean.recommandBookBeans = new ArrayList<>();
                bean.coverUrls = new ArrayList<>();
                JSONArray books = json.getJSONArray("books");
                for (int i = 0; i < books.length(); i++) {
                    JSONObject book = books.getJSONObject(i);
                    ReCommandCommonBean.ReCommandBookBean item = new ReCommandCommonBean.ReCommandBookBean();
                    item.bookId = book.optString("bookId");
                    item.bookName = book.optString("bookName");
                    item.author = book.optString("author");
                    item.introduction = book.optString("introduction");
                    item.coverWap = book.optString("coverWap");
                    bean.recommandBookBeans.add(item);
                    bean.coverUrls.add(item.coverWap);
                }
                return bean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(UiScheduler.get()).subscribe(new Consumer<ReCommandCommonBean>() {
            @Override
            public void accept(ReCommandCommonBean bean) {
                // The recommendation page opens only when at least one book came back; the reader
                // finishes either way.
                if (!bean.recommandBookBeans.isEmpty()) {
                    ReaderQuitReCommandActivity.launch(bean, ReaderActivity.this);
                }
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                finish();
            }
        });
    }
}
