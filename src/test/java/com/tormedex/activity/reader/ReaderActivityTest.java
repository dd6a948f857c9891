/*
 * Opens ReaderActivity on a generated three-chapter UTF-8 text and checks paging, chapter
 * crossing, turn animations, seeking, style changes, auto turning, selection, read-aloud,
 * neighbour chapters and restored position. writeBook records each chapter's byte start in starts.
 * intent turns a chapter index into extras carrying start and end offsets, or leaves them out for
 * -1. Loading runs in the background, so waitFor mixes looper time with short real sleeps. tap and
 * swipe turn pages through API calls or synthetic touches and then wait.
 */
package com.tormedex.activity.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tormedex.ServerTest;
import com.tormedex.reader.control.BookDocument;
import com.tormedex.reader.control.Page;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.ReadProgress;
import com.tormedex.reader.model.SpeechItem;
import com.tormedex.reader.model.TextStyle;
import com.tormedex.reader.model.TtsConfig;
import com.tormedex.reader.widget.BubbleLinearLayout;
import com.tormedex.reader.widget.DzReaderLayout;

import com.tormedex.bean.ReCommandCommonBean;

import callback.SpeakCallback;
import core.DefaultReaderListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest extends ServerTest {
    private File book;
    /**
     * Byte offset of each chapter's first byte, filled by writeBook and compared with the reader's
     * offsets.
     */
    private long[] starts = new long[3];

    @Before
    public void writeBook() throws Exception {
        // 三章的UTF-8文本
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            // Offsets are UTF-8 byte counts, not chars; chapter 1 starts at 0.
            starts[c - 1] = text.toString().getBytes("UTF-8").length;
            text.append("第").append(c).append("章 标题\n");
            for (int p = 1; p <= 50; p++) {
                text.append("　　第").append(c).append("章第").append(p).append("段，山高水长，风起云涌。\n");
            }
        }
        // Each chapter is a title line plus 50 paragraphs, each opened by two full-width spaces.
        book = write("book.txt", text.toString().getBytes("UTF-8"));
    }

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private Intent intent(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("bookPath", book.getPath()).putExtra("title", "测试书")
                .putExtra("chapters", starts[0] + "," + starts[1] + "," + starts[2]).putExtra("names", "第1章,第2章,第3章");
        // Chapter -1 leaves out chapter, start and end. For example, intent(1) carries starts[1]
        // to starts[2], while intent(2) ends at 0L because no later start exists.
        if (chapter >= 0) {
            intent.putExtra("chapter", "第" + (chapter + 1) + "章").putExtra("start", starts[chapter])
                    .putExtra("end", chapter < 2 ? starts[chapter + 1] : 0L);
        }
        return intent;
    }

    private ReaderActivity open(Intent intent) {
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        // No extra looper time is needed before the idle rounds.
        waitFor(activity.reader, 0);
        return activity;
    }

    /** 等后台加载和前后章预加载完成 */
    private void waitFor(DzReaderLayout reader, long millis) {
        // Advances the looper clock first. Then twenty rounds of idle plus a 20 ms real sleep let
        // background threads post back and have those posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private Page page(ReaderActivity activity) {
        return activity.reader.getRenderManager().getCurrentPage();
    }

    private void touch(DzReaderLayout reader, int action, long down, float x, float y) {
        // Every event of one gesture shares the same down time, and the event time is the current
        // uptime.
        reader.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void tap(DzReaderLayout reader, boolean next) {
        if (next) {
            // Uses the layout's turn methods instead of touches, then allows 200 ms for the
            // animation.
            reader.turnPageNext();
        } else {
            reader.turnPagePrev();
        }
        waitFor(reader, 200);
    }

    private void swipe(DzReaderLayout reader, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        touch(reader, MotionEvent.ACTION_DOWN, down, x0, y0);
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            // Five moves 40 ms apart split the path evenly. From 0.8w to 0.2w, each step covers
            // 0.12w.
            touch(reader, MotionEvent.ACTION_MOVE, down, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        }
        // A 400 ms pause before the up, then 500 ms after it for the turn to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(reader, MotionEvent.ACTION_UP, down, x1, y1);
        waitFor(reader, 500);
    }

    @Test
    public void opensChapterOnItsFirstPage() throws Exception {
        ReaderActivity activity = open(intent(1));
        Page page = page(activity);
        AkDocInfo doc = activity.reader.getDocument();
        assertEquals(0, page.index);
        assertEquals(starts[1], doc.startOffset);
        assertTrue(doc.pageText, doc.pageText.startsWith("第2章 标题\n　　第2章第1段"));
        // The first element of chapter 2's first page is checked to be of type 4.
        assertEquals(4, page.getFirstElement().type);
        // 电量进页脚，页眉页脚画在页面之上
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        // Idling delivers the sticky battery broadcast. Level 15 and charging land in
        // ReadProgress's shared instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, ReadProgress.getInstance().batteryLevel);
        assertTrue(ReadProgress.getInstance().charging);
        // Drawing onto a bitmap canvas runs the header and footer painting, which must not throw.
        activity.reader.draw(new Canvas(Bitmap.createBitmap(activity.reader.getWidth(), activity.reader.getHeight(),
                Bitmap.Config.ARGB_8888)));

        // UTF-16LE（带BOM）的整本书
        byte[] utf16 = "\ufeff第1章 甲\n　　正文。\n".getBytes("UTF-16LE");
        // Reassigning book points later intents at the UTF-16 file. starts still hold UTF-8
        // offsets, so intent(-1) omits them.
        book = write("book16.txt", utf16);
        activity = open(intent(-1));
        assertEquals("第1章 甲\n　　正文。\n", activity.reader.getDocument().pageText);
        // The end offset equals the whole byte length including the BOM, so offsets here count
        // file bytes.
        assertEquals(utf16.length, page(activity).getEndOffset());
    }

    @Test
    public void turnsPagesAcrossChaptersWithEachAnimation() {
        ReaderActivity activity = open(intent(1));
        DzReaderLayout reader = activity.reader;
        int w = reader.getWidth();
        int h = reader.getHeight();
        reader.setAnimStyle(0);
        // A right-to-left drag across the middle turns forward one page.
        swipe(reader, w * 0.8f, h / 2f, w * 0.2f, h / 2f);
        assertEquals(1, page(activity).index);
        tap(reader, false);
        assertEquals(0, page(activity).index);
        // 第2章第一页往前翻进第1章的最后一页
        tap(reader, false);
        // From page 0 of chapter 2, a backward turn loads chapter 1 and lands on its last page.
        AkDocInfo doc = reader.getDocument();
        assertEquals(starts[0], doc.startOffset);
        assertEquals("第1章", doc.chapterName);
        assertTrue(doc.pageText.endsWith("第1章第50段，山高水长，风起云涌。\n"));
        int last = page(activity).index;
        assertTrue(last > 0);
        // 覆盖、仿真向后拖，滚动向上拖，各翻一页；最后一页后进入第2章
        reader.setAnimStyle(1);
        // From chapter 1's last page, one forward drag enters chapter 2 at page 0.
        swipe(reader, w * 0.8f, h / 2f, w * 0.2f, h / 2f);
        assertEquals(starts[1], reader.getDocument().startOffset);
        assertEquals(0, page(activity).index);
        reader.setAnimStyle(6);
        swipe(reader, w * 0.8f, h / 2f, w * 0.2f, h / 2f);
        assertEquals(1, page(activity).index);
        assertTrue(reader.isCurlAnim());
        reader.setAnimStyle(2);
        // This style turns on an upward vertical drag instead of a horizontal one.
        swipe(reader, w / 2f, h * 0.8f, w / 2f, h * 0.2f);
        assertEquals(2, page(activity).index);
        // 滚动的正文不盖住页眉页脚
        final RectF[] clip = new RectF[1];
        // The Canvas subclass records the rect passed to clipRect. Scrolled text must be clipped
        // to the renderer's content bounds.
        reader.getAnimView().draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipRect(RectF rect) {
                clip[0] = rect;
                return true;
            }
        });
        assertEquals(reader.getRenderManager().getRenderer().contentBounds, clip[0]);
        // 拖一点就松手：复原
        swipe(reader, w / 2f, h * 0.5f, w / 2f, h * 0.47f);
        // A drag of 3% of the height is released and the page index stays at 2.
        assertEquals(2, page(activity).index);

        // 按百分比跳转
        reader.seekProgress(100);
        // The text length at 100% is kept so the later check shows seeking did not change it.
        int count = reader.getDocument().textLength;
        Page end = page(activity);
        reader.seekProgress(0);
        assertEquals(0, page(activity).index);
        reader.seekProgress(50);
        // 50% must land strictly between the first and the last page.
        assertTrue(page(activity).index > 0 && page(activity).index < end.index);
        assertEquals(count, reader.getDocument().textLength);

        // 行距加大，页数变多；阅读位置仍在当前页上；换配色不动位置
        long offset = reader.getDocument().readOffset;
        // Wider line spacing re-pages the chapter. The saved read offset must still fall inside
        // the new current page's range.
        reader.setLayoutStyle(2);
        waitFor(reader, 0);
        Page wide = page(activity);
        assertTrue(wide.getFirstElement().offset <= offset && offset <= wide.getEndOffset());
        reader.setColorStyle(2);
        // A colour change keeps the very same Page object.
        assertEquals(wide, page(activity));
        int widePages = lastIndex(activity);
        reader.setLayoutStyle(0);
        waitFor(reader, 0);
        // Style 0 has fewer pages than style 2, so its last index is lower.
        assertTrue(lastIndex(activity) < widePages);

        // 自动翻页：每分钟60页
        reader.setAnimStyle(0);
        reader.seekProgress(0);
        // 60 pages a minute is one page a second, so 1100 ms turns exactly one page. A 3000 ms
        // pause changes nothing, and resuming moves past the second page's end.
        reader.setSpeed(60);
        reader.startAnim();
        waitFor(reader, 1100);
        Page second = page(activity);
        assertEquals(1, second.index);
        reader.pauseAnim();
        waitFor(reader, 3000);
        assertEquals(second, page(activity));
        reader.resumeAnim();
        waitFor(reader, 1100);
        assertTrue(page(activity).getFirstElement().offset > second.getEndOffset());
        // Paused again so the timer stops turning pages after the test.
        reader.pauseAnim();
    }

    private int lastIndex(ReaderActivity activity) {
        // Returns the last page's index and leaves the reader back on page 0.
        DzReaderLayout reader = activity.reader;
        reader.seekProgress(100);
        int index = page(activity).index;
        reader.seekProgress(0);
        return index;
    }

    @Test
    public void firstChapterHasNoPreviousPageAndMissingFileSaysSo() {
        Intent first = intent(0);
        // Without the chapter extra, the name still comes from the names list.
        first.removeExtra("chapter");
        ReaderActivity activity = open(first);
        assertEquals("第1章", activity.reader.getDocument().chapterName);
        activity.reader.setAnimStyle(0);
        tap(activity.reader, false);
        assertEquals(0, page(activity).index);
        assertEquals(starts[0], activity.reader.getDocument().startOffset);
        // A backward turn on chapter 1's first page stays put and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Pointing book at a file never written makes the next open fail, with no page and the
        // open-failed toast.
        book = new File(book.getParent(), "missing.txt");
        activity = open(intent(0));
        assertNull(page(activity));
        assertEquals(activity.getString(com.ishugui.R.string.reader_open_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressSelectsAndBubbleUnderlines() {
        ReaderActivity activity = open(intent(0));
        DzReaderLayout reader = activity.reader;
        Page page = page(activity);
        // The gesture uses elements 20 and 40. Holding 800 ms of looper time at 20's left edge
        // selects one char, and moving to 40's right edge extends the selection through 40,
        // inclusive.
        ContentElement from = page.elements.get(20);
        ContentElement to = page.elements.get(40);
        long down = SystemClock.uptimeMillis();
        touch(reader, MotionEvent.ACTION_DOWN, down, from.rect.left, from.rect.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(1, reader.getSelectedChars().size());
        touch(reader, MotionEvent.ACTION_MOVE, down, to.rect.right, to.rect.centerY());
        assertEquals(from, reader.getSelectedChars().get(0));
        assertEquals(to, reader.getSelectedChars().get(reader.getSelectedChars().size() - 1));
        touch(reader, MotionEvent.ACTION_UP, down, to.rect.right, to.rect.centerY());
        shadowOf(Looper.getMainLooper()).idle();
        // The selection gesture must not turn the page.
        assertEquals(0, page(activity).index);

        BubbleLinearLayout bubble = null;
        // If several children are BubbleLinearLayout, the last one is kept.
        for (int i = 0; i < reader.getChildCount(); i++) {
            if (reader.getChildAt(i) instanceof BubbleLinearLayout) {
                bubble = (BubbleLinearLayout) reader.getChildAt(i);
            }
        }
        assertNotNull(bubble);
        // The bubble sits above the selection's top or below its bottom, never over the selected
        // lines.
        assertTrue(bubble.getTop() < from.rect.top || bubble.getTop() >= to.rect.bottom);
        // The first bubble action clears the selection and removes the bubble. It stores one
        // selection from from.offset to to.offset, so element 30 resolves to it and element 41
        // does not.
        bubble.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.getSelectedChars().isEmpty());
        assertNull(bubble.getParent());
        AkDocInfo doc = reader.getDocument();
        assertEquals(1, doc.selections.size());
        assertEquals(from.offset, doc.selections.get(0).start);
        assertEquals(to.offset, doc.selections.get(0).end);
        assertNotNull(reader.getSelectionFrom(page.elements.get(30)));
        assertNull(reader.getSelectionFrom(page.elements.get(41)));
    }

    @Test
    public void readAloudIsRefusedAndThePageFollowsTheSpeech() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // One-byte model files make the reader refuse read-aloud with a toast; the files are left
        // in place.
        write("tts_text_model.dat", new byte[1]);
        write("tts_speech_model.dat", new byte[1]);
        ReaderActivity activity = open(intent(0).putExtra("tts", true));
        assertEquals(activity.getString(com.ishugui.R.string.reader_tts_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(files, "tts_text_model.dat").exists());

        // 授权之后：引擎通过监听报告进度
        DzReaderLayout reader = activity.reader;
        // getPageLines(null, true) takes the current page's lines from the start. After speak,
        // isCurlAnim reports true.
        SpeechItem first = reader.getPageLines(null, true);
        reader.speak(first);
        assertTrue(reader.isCurlAnim());
        // The callback is invoked directly instead of by an engine. Progress 5 on the first
        // utterance keeps page 0, and progress 1 on the next page's utterance moves to page 1.
        activity.speakCallback.onSpeechProgressChanged(first.getUtteranceId(), 5);
        assertEquals(0, page(activity).index);
        SpeechItem next = reader.getPageLines(page(activity).getLastElement(), false);
        reader.speak(next);
        activity.speakCallback.onSpeechProgressChanged(next.getUtteranceId(), 1);
        assertEquals(1, page(activity).index);
        assertFalse(next.getText().isEmpty());

        // 引擎没有初始化成功：朗读立即报告读完，不会停在那里
        final boolean[] finished = {false};
        reader.setTtsListener(new SpeakCallback() {
            @Override
            public void onSpeechFinish(String utteranceId) {
                finished[0] = true;
            }
        });
        TtsConfig config = new TtsConfig();
        config.textModelFile = new File(files, "tts_text_model.dat").getPath();
        config.speechModelFile = new File(files, "tts_speech_model.dat").getPath();
        // initTts returns 1 for the one-byte models. speak must then call onSpeechFinish before
        // returning, since the flag is checked right after.
        assertEquals(1, reader.initTts(config));
        reader.speak(first);
        assertTrue(finished[0]);
    }

    @Test
    public void neighboursFollowTheHostAndRebuiltPagesResolveAgain() throws Exception {
        ReaderActivity activity = open(intent(1));
        final DzReaderLayout reader = activity.reader;
        AkDocInfo second = reader.getDocument();
        reader.setAnimStyle(0);
        // Seeking to the end of chapter 2 puts the next forward turn at the chapter boundary.
        reader.seekProgress(100);
        waitFor(reader, 0);
        // 目录变了：第3章只到第25段，前面没有章；到头不算出错
        String text = new String(Files.readAllBytes(book.toPath()), "UTF-8");
        // half is the byte offset where chapter 3 paragraph 26 begins, so the supplied chapter
        // covers paragraphs 1 to 25.
        final long half = text.substring(0, text.indexOf("　　第3章第26段")).getBytes("UTF-8").length;
        final int[] errors = {0};
        // The listener supplies the shortened chapter and counts onError. The seeks to 0 and back
        // come after it is installed, and the forward turn must then land on its chapter.
        reader.setReaderListener(new DefaultReaderListener() {
            @Override
            public void onError() {
                errors[0]++;
            }

            @Override
            public AkDocInfo getNextDocInfo() {
                AkDocInfo info = new AkDocInfo();
                info.bookPath = book.getPath();
                info.startOffset = starts[2];
                info.endOffset = half;
                info.chapterName = "第3章上";
                info.hasTitle = true;
                return info;
            }
        });
        reader.seekProgress(0);
        waitFor(reader, 0);
        reader.seekProgress(100);
        waitFor(reader, 0);
        tap(reader, true);
        AkDocInfo doc = reader.getDocument();
        assertEquals("第3章上", doc.chapterName);
        assertEquals(half, doc.endOffset);
        // No error may be counted, even though no previous chapter is supplied.
        assertEquals(0, errors[0]);

        // 字号变小后重新分页：原来的最后一页序号不再沿用
        BookDocument rebuilt = new BookDocument(reader.getRenderManager().getRenderer(), second);
        // A read offset of Long.MAX_VALUE puts the current page on the last page, whose index is
        // above 0.
        rebuilt.setReadOffset(Long.MAX_VALUE);
        assertTrue(rebuilt.reload() && rebuilt.buildPages(reader));
        assertTrue(rebuilt.getCurrentPage().index > 0);
        // After a smaller text style, buildPages must place the current page on the new last page
        // rather than reuse the old index.
        reader.getRenderManager().getRenderer().setTextStyle(TextStyle.create(activity, 0, 0));
        rebuilt.buildPages(reader);
        assertTrue(rebuilt.isLastPage(rebuilt.getCurrentPage()));
    }

    @Test
    public void positionComesBackAndLeavingShowsRecommendations() throws Exception {
        // A bookId lets the position be stored. Two forward taps reach page 2.
        ReaderActivity activity = open(intent(1).putExtra("bookId", "11000002"));
        tap(activity.reader, true);
        tap(activity.reader, true);
        String text = activity.reader.getDocument().pageText;
        activity.finish();

        Intent reopen = intent(-1).putExtra("bookId", "11000002");
        // Without chapter extras or names, the reader must bring back chapter 2, page 2 and the
        // same page text.
        reopen.removeExtra("names");
        activity = open(reopen);
        assertEquals(starts[1], activity.reader.getDocument().startOffset);
        assertEquals(2, page(activity).index);
        assertEquals(text, activity.reader.getDocument().pageText);
        assertEquals("第2章", activity.reader.getDocument().chapterName);

        // 推荐里去掉正在读的书
        activity.onBackPressed();
        // Finishing happens after other work, so the test waits for it.
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderQuitReCommandActivity.class.getName(), next.getComponent().getClassName());
        // The current book is left out of the recommendations, leaving only 11000003.
        ReCommandCommonBean bean = (ReCommandCommonBean) next.getSerializableExtra("bean");
        assertEquals(1, bean.recommandBookBeans.size());
        assertEquals("11000003", bean.recommandBookBeans.get(0).bookId);
        Robolectric.buildActivity(ReaderQuitReCommandActivity.class, next).setup();
        // Setting up the recommend activity logs an EventTracker line carrying the current book
        // id.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.contains("bid=11000002")));

        // 服务器不通：直接退出
        server.stop();
        // Without a server, back only finishes and starts no activity.
        activity = open(intent(-1));
        activity.onBackPressed();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Puts a running server back into the inherited field, since this test stopped it.
        server = StubServer.start();
    }
}
