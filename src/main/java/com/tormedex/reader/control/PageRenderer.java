/*
 * Lays out decoded book text as pages of positioned elements and draws those pages, with a header
 * and footer, onto an Android Canvas. Callers set the page size, text style and background before
 * laying out: setPageSize builds the margin metrics and contentBounds, and setTextStyle sizes the
 * paints and fills the width cache that layoutElement reads. loadTextFile maps a byte range of a
 * file, works out its charset and byte-order-mark length, and for books with extras loads the JSON
 * list that image chars index into. paginate walks the decoded chars, places each one relative to
 * the one before it, tracks file byte offsets, and starts a new page whenever an element passes
 * the bottom of contentBounds. At draw time drawPage justifies a page and paints its elements,
 * while drawBackground, drawHeader, drawFooter and drawCopyright paint the rest of the page from
 * the same metrics and background colors.
 */
package com.tormedex.reader.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.Settings;
import android.text.TextUtils;

import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.PageBackground;
import com.tormedex.reader.model.PageMetrics;
import com.tormedex.reader.model.ReadProgress;
import com.tormedex.reader.model.TextStyle;
import com.tormedex.reader.widget.PageView;
import com.tormedex.lib.utils.ALog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import util.BitmapLoader;
import util.CharUtils;
import util.FileUtils;

/**
 * Holds one mutable layout state: the page size, text style and background set through the
 * setters. Every layout and draw call reads that state, so it must stay unchanged between
 * paginating pages and drawing them.
 */
public class PageRenderer
{
    private Context context;
    
    /**
     * Built in setPageSize and null until then, so layout and drawing depend on setPageSize having
     * been called first.
     */
    private PageMetrics layoutMetrics;
    private int pageWidth;
    private int pageHeight;
    
    private Paint bodyPaint;
    private Paint.FontMetrics bodyMetrics;
    private Paint titlePaint;
    private Paint.FontMetrics titleMetrics;
    private Paint headerPaint;
    private Paint footerPaint;
    private Paint borderPaint;
    private Paint fillPaint;
        
    /**
     * Body paint widths for char codes 0 to 127, refilled by measureCharWidths each time
     * setTextStyle changes the body text size.
     */
    private float[] asciiWidths = new float[128];
    /**
     * Width of one full-width blank measured with the body paint. It stands in for every
     * full-width char, sets the unit of the paragraph indent and sets the threshold for horizontal
     * justification.
     */
    private float blankCharWidth;
    
    private TextStyle textStyle;
    private PageBackground background;
    /**
     * Fixed when the object is built, so a later change to the system 12/24-hour setting does not
     * affect the time that this instance draws.
     */
    private final SimpleDateFormat timeFormat;

    /**
     * The page minus its four margins; paginate moves any element whose bounds pass this rectangle
     * onto the next page.
     */
    public RectF contentBounds;
    /**
     * Set only by loadTextFile for files that have extras. Loading a file without extras leaves
     * the previous list in place.
     */
    private JSONArray pageExtras;

    public PageRenderer(Context context){
        this.context = context;
                
        this.contentBounds = new RectF();

        this.bodyPaint = new Paint();
        this.bodyPaint.setAntiAlias(true);
        this.titlePaint = new Paint();
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setFakeBoldText(true);
        
        this.headerPaint = new Paint();
        this.headerPaint.setAntiAlias(true);
        this.footerPaint = new Paint();
        this.footerPaint.setAntiAlias(true);
    
        this.borderPaint = new Paint();
        this.borderPaint.setColor(0x33FF0000);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(3);
        
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);

        String format = Settings.System.getString( this.context.getContentResolver(), Settings.System.TIME_12_24);
        String language = Locale.getDefault().getLanguage();
        // A TIME_12_24 value that was never set (null) or is "12" selects a 12-hour pattern with a
        // marker; any other value selects the 24-hour "HH:mm" pattern.
        if (format == null || "12".equals(format)){
            if (language.indexOf("") == 0 || language.indexOf("") == 0){
                format = "a h:mm";
            }else{
                format = "h:mm a";
            }
        }else{
            format = "HH:mm";
        }
        this.timeFormat = new SimpleDateFormat(format, Locale.getDefault());
    }

    /**
     * Joins size, style key and background key, for example a 1080x1920 page gives "1080-1920-"
     * followed by the two keys. It returns null until a text style is set, and after that it also
     * needs a background.
     */
    public String getPageKey(){
        return this.textStyle == null? null : this.pageWidth + "-" + this.pageHeight + "-" + this.textStyle.getKey() + "-" + this.background.getKey();
    }
    
    /**
     * Example: width 1080 with marginLeft 40 and marginRight 40 gives contentBounds.left 40 and
     * contentBounds.right 1040. Pages laid out earlier keep the positions computed against the old
     * bounds.
     */
    public void setPageSize(int width, int height){
        this.pageWidth = width;
        this.pageHeight = height;
        this.layoutMetrics = new PageMetrics(this.context, this.pageWidth, this.pageHeight);
        this.contentBounds.left = this.layoutMetrics.marginLeft;
        this.contentBounds.top = this.layoutMetrics.marginTop;
        this.contentBounds.right = this.pageWidth - this.layoutMetrics.marginRight;
        this.contentBounds.bottom = this.pageHeight - this.layoutMetrics.marginBottom;

        this.headerPaint.setTextSize(this.layoutMetrics.headerTextSize);
        this.footerPaint.setTextSize(this.layoutMetrics.footerTextSize);
    }
    
    /**
     * Font metrics are read once here, so body and title line heights change only through this
     * call.
     */
    public void setTextStyle(TextStyle textStyle){
        this.textStyle = textStyle;
        
        this.bodyPaint.setTextSize(this.textStyle.bodyTextSize);
        this.bodyMetrics = this.bodyPaint.getFontMetrics();
        this.titlePaint.setTextSize(this.textStyle.titleTextSize);
        this.titleMetrics = this.titlePaint.getFontMetrics();

        this.measureCharWidths();
    }

    public void setBackground(PageBackground background){
        this.background = background;
    }
    
    /**
     * Measures each of the 128 ASCII codes on its own, so getCharWidth can return those widths
     * without calling measureText again.
     */
    private void measureCharWidths(){
        char[] chars = new char[1];
        for(int i = 0; i < this.asciiWidths.length; i++){
            chars[0] = (char)i;
            this.asciiWidths[i] = this.bodyPaint.measureText(chars, 0, 1);
        }
        chars = new char[]{'\u3000'};
        this.blankCharWidth = this.bodyPaint.measureText(chars, 0, 1);
    }
    
    /**
     * Uses three tiers: ASCII comes from the cache, a full-width char gets the single blank width,
     * and any other char is measured on every call.
     */
    public float getCharWidth(char c){
        if(c >= 0 && c <= 0x007f){
            return this.asciiWidths[c];
        }else if(CharUtils.isFullWidth(c)){
            return this.blankCharWidth;
        }else{
            char[] chars = new char[]{c};
            return this.bodyPaint.measureText(chars, 0, 1);
        }
    }
    
    /**
     * Title chars are not cached and are measured with the bold title paint on every call.
     */
    public float getTitleCharWidth(char c){
        char[] chars = new char[]{c};
        return this.titlePaint.measureText(chars, 0, 1);
    }
        
    /**
     * Ascent is negative, so ascent -38 and descent 10 give a line height of 48. Null metrics, as
     * before setTextStyle, give 0.
     */
    public float getLineHeight(Paint.FontMetrics metrics){
       return metrics != null? metrics.descent - metrics.ascent : 0;  
    }    

    // Element types: 4 title char, 5 title rule, 6 first char of a paragraph, 7 paragraph end,
    // 8 image, 9 body char, 10 skipped blank, 11 spacer, 12 char followed by a hyphen
    private int resolveLineType(ContentElement current, ContentElement previous){
        // Starts as a title char: a previous element of type 1 makes every following char a title
        // char, whatever that char is. Types 1 and 2 are never assigned in this class, so they can
        // only come from the element passed in as previous.
        int lineType = 4;
        if(previous.type != 1){
            if(previous.type == 4){
                if(current.isNewLine()){
                    lineType = 5;
                }
            }else if(previous.type == 2 || previous.type == 5 || previous.type == 7 || previous.type == 8 || previous.type == 10){
                if(current.isWhitespace()){
                    lineType = 10;
                }else if(current.isImage()){
                    lineType = 8;
                }else{
                    lineType = 6;
                }
            }else{
                if(current.isNewLine()){
                    lineType = 7;
                }else if(current.isImage()){
                    lineType = 8;
                }else{
                    lineType = 9;
                }
            }
        }
        return lineType;
    }

    /**
     * Puts a title char right after previous. When it does not fit, the char either wraps to the
     * left edge of the next row or, if it cannot start a line, pulls previous down to that row
     * with it. It returns true only in the second case, because previous has then moved.
     */
    private boolean layoutTitleChar(ContentElement previous, ContentElement current){
        boolean overflowed = false;
        if(current.isInvisible()){
            current.width = 0; 
        }else{
            current.width = this.getTitleCharWidth(current.ch);
        }
        current.height = this.getLineHeight(this.titleMetrics);
        if(previous.bounds.right + current.width > this.contentBounds.right){
            if(current.cannotStartLine()){
                previous.bounds.left = this.contentBounds.left;
                // The old bottom already includes lineSpacing, so using it as the new top places
                // previous exactly one row lower.
                previous.bounds.top = previous.bounds.bottom;
                previous.bounds.right = previous.bounds.left + previous.width;
                previous.bounds.bottom = previous.bounds.top + previous.height + this.textStyle.lineSpacing;
                
                current.bounds.left = previous.bounds.right;
                current.bounds.top = previous.bounds.top;
                overflowed = true;
            }else{
                current.bounds.left = this.contentBounds.left;
                current.bounds.top = previous.bounds.bottom;
            }
        }else{
            current.bounds.left = previous.bounds.right;
            current.bounds.top = previous.bounds.top;
        }

        // Bounds include charSpacing and lineSpacing, while width and height stay the bare glyph
        // size; the next element starts at this right edge.
        current.bounds.right = current.bounds.left + current.width + this.textStyle.charSpacing;
        current.bounds.bottom = current.bounds.top + current.height + this.textStyle.lineSpacing;
        
        return overflowed;
    }
    
    /**
     * Works like layoutTitleChar but with body widths and metrics, and it can also turn previous
     * into a hyphenated char when a word breaks across lines.
     */
    private boolean layoutBodyChar(ContentElement previous, ContentElement current){
        boolean overflowed = false;
        if(current.isInvisible()){
            current.width = 0; 
        }else{
            current.width = this.getCharWidth(current.ch);
        }
        current.height = this.getLineHeight(this.bodyMetrics);
        // Example: contentBounds.right 1040, previous.bounds.right 1020 and a current width of 30
        // give 1050, which is over the limit, so current cannot stay on this row.
        if(previous.bounds.right + current.width > this.contentBounds.right){
            if(current.cannotStartLine()){
                previous.bounds.left = this.contentBounds.left;
                previous.bounds.top = previous.bounds.bottom;
                previous.bounds.right = previous.bounds.left + previous.width;
                previous.bounds.bottom = previous.bounds.top + previous.height + this.textStyle.lineSpacing;
                
                current.bounds.left = previous.bounds.right;
                current.bounds.top = previous.bounds.top;
                overflowed = true;
            }else{
                // a word broken at the line end gets a hyphen after its last char
                if(current.isWordPart() && previous.canHyphenate()){
                    previous.type = 12;
                    // The hyphen is given the same width as the char: a width of 20 extends right
                    // by 20 and becomes 40, and drawElement type 12 then paints the char followed
                    // by '-'.
                    previous.bounds.right = previous.bounds.right + previous.width;
                    previous.width *= 2;
                }
                current.bounds.left = this.contentBounds.left;
                current.bounds.top = previous.bounds.bottom;
            }
        }else{
            current.bounds.left = previous.bounds.right;
            current.bounds.top = previous.bounds.top;
        }

        current.bounds.right = current.bounds.left + current.width + this.textStyle.charSpacing;
        current.bounds.bottom = current.bounds.top + current.height + this.textStyle.lineSpacing;
        
        return overflowed;
    }
    
    /**
     * Resolves the element type and then sizes and places current from previous. Only the title
     * and body-char paths can return true, which means previous was moved to a new row and has to
     * be checked again against the page bottom.
     */
    public boolean layoutElement(ContentElement current, ContentElement previous){
        boolean overflowed = false;
        current.type = this.resolveLineType(current, previous);
        if(current.type == 4){
            overflowed = this.layoutTitleChar(previous, current);
        }else if(current.type == 5){
            // The title rule spans the whole content width below the title and takes
            // separatorSpacing instead of lineSpacing below it.
            current.width = this.contentBounds.width();
            current.height = this.layoutMetrics.separatorHeight;
            
            current.bounds.left = this.contentBounds.left;
            current.bounds.top = previous.bounds.bottom;
            current.bounds.right = this.contentBounds.right;
            current.bounds.bottom = current.bounds.top + current.height + this.layoutMetrics.separatorSpacing;
            
        }else if(current.type == 6){
            current.width = this.getCharWidth(current.ch);
            current.height = this.getLineHeight(this.bodyMetrics);

            // The indent is the blank width multiplied by indentChars, so a blank width of 48 with
            // an indentChars of 2 starts the paragraph 96 px from the left margin.
            current.bounds.left = this.contentBounds.left + this.blankCharWidth * this.textStyle.indentChars;
            current.bounds.top = previous.bounds.bottom;
            current.bounds.right = current.bounds.left + current.width + this.textStyle.charSpacing;
            current.bounds.bottom = current.bounds.top + current.height + this.textStyle.lineSpacing;
        }else if(current.type == 7){
            // A paragraph end takes no width and stays on the row of previous. Its bottom adds
            // paragraphSpacing instead of lineSpacing, so the next paragraph starts lower.
            current.width = 0;
            current.height = this.getLineHeight(this.bodyMetrics);
            
            current.bounds.left = previous.bounds.right;
            current.bounds.top = previous.bounds.top;
            current.bounds.right = current.bounds.left;
            current.bounds.bottom = current.bounds.top + current.height + this.textStyle.paragraphSpacing;
        }else if(current.type == 8){
            current.bounds.left = this.contentBounds.left;
            int textIndent = previous.type == 2? 1 : 0;
            // An image gets no extra gap above it when previous is type 2; after anything else,
            // paragraphSpacing is added above it.
            current.bounds.top = previous.bounds.bottom + (textIndent == 0 ? this.textStyle.paragraphSpacing: 0);
            
            // image chars start at 0xF000; the rest is the index into the page extras
            current.imagePath = this.getPageExtra(current.ch - 0xF000);
            if(!TextUtils.isEmpty(current.imagePath)){
                // The bitmap is loaded within the content size. If the path is empty or loading
                // fails, the element keeps the width and height it already had and gets no bitmap.
                Bitmap bitmap = BitmapLoader.load(current.imagePath, (int)this.contentBounds.width(), (int)this.contentBounds.height());
                if(bitmap != null){
                    current.bitmap = bitmap;
                    current.width = bitmap.getWidth();
                    current.height = bitmap.getHeight();
                }
            }
            current.bounds.right = current.bounds.left + current.width;
            current.bounds.bottom = current.bounds.top + current.height + this.textStyle.paragraphSpacing;
        }else if(current.type == 10){
            // A skipped blank takes no space and copies the row and bottom of previous, so the
            // next char is placed as if the blank were not there.
            current.width = 0;
            current.height = previous.height;
            
            current.bounds.left = previous.bounds.right;
            current.bounds.top = previous.bounds.top;
            current.bounds.right = current.bounds.left;
            current.bounds.bottom = previous.bounds.bottom;
        }else{
            overflowed = this.layoutBodyChar(previous, current);
        }        
        return overflowed;
    }

    /**
     * Returns null when no extras are loaded. optString gives an empty string for an index outside
     * the list, and TextUtils.isEmpty in layoutElement handles both cases.
     */
    public String getPageExtra(int index){
        return this.pageExtras != null? this.pageExtras.optString(index) : null;
    }

    /**
     * Returns the decoded text between two byte offsets, or null when the path is empty or
     * anything throws. For extras books, both the JSON list and the text are read from paths that
     * BookPathUtils derives from filePath.
     */
    public TextFile loadTextFile(String filePath, long startOffset, long endOffset){
        if(TextUtils.isEmpty(filePath)){
            return null;
        }
        RandomAccessFile randomAccessFile = null;
        try{
            TextFile textFile = null;
            if(BookPathUtils.hasExtras(filePath.toLowerCase())){
                String newPath = BookPathUtils.getTextPath(filePath);
                String extrasJson = FileUtils.readText(new File(BookPathUtils.getExtrasPath(filePath)));
                if(!TextUtils.isEmpty(extrasJson)){
                    this.pageExtras = new JSONArray(extrasJson);
                }else{
                    this.pageExtras = null;
                }
                filePath = newPath;
            }
            File file = new File(filePath);
            randomAccessFile = new RandomAccessFile(file, "r");
            String charset = CharsetDetector.detect(file);
            textFile = new TextFile();
            // Each known charset records the length of its byte-order mark, which is later skipped
            // by raising startOffset.
            if(TextUtils.equals(charset, "UTF-8")){
                textFile.charset = "UTF-8";
                textFile.bomLength = 3;
            }else if(TextUtils.equals(charset, "UTF-16BE")){
                textFile.charset = "UTF-16BE";
                textFile.bomLength = 2;
            }else if(TextUtils.equals(charset, "UTF-16LE")){
                textFile.charset = "UTF-16LE";
                textFile.bomLength = 2;
            }else if(TextUtils.equals(charset, "")){
                textFile.charset = "UTF-8";
                textFile.bomLength = 0;
            }
            
            textFile.fileLength = randomAccessFile.length();
        
            // An endOffset of 0 means read to the end of the file.
            if(endOffset == 0){
                endOffset = randomAccessFile.length();
            }
            // This keeps the byte-order mark out of the decoded text: a UTF-8 file read from
            // offset 0 starts at byte 3 instead.
            if(startOffset < textFile.bomLength){
                startOffset = textFile.bomLength;
            }
            textFile.startOffset = startOffset;
            textFile.endOffset = endOffset;
            
            // The mapped bytes are decoded into a CharBuffer before the finally block closes the
            // file, so closing does not affect the returned content.
            MappedByteBuffer mappedByteBuffer = randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, startOffset, (int)(endOffset - startOffset));
            textFile.content = Charset.forName(textFile.charset).decode(mappedByteBuffer.asReadOnlyBuffer());
            return textFile;
        }catch (Exception e){
            ALog.log(e);
        }finally{
            if(randomAccessFile != null){
                try{
                    randomAccessFile.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
 
    /**
     * Reserves one full-width band on the page at the first row that reaches insertArea.top, and
     * pushes the text on that row below it. The check on currentPage.spacer limits this to one
     * band per page.
     */
    public void insertSpacer(ArrayList<ContentElement> elements, ContentElement current, ContentElement previous, Page currentPage){
        if(currentPage.insertArea != null && currentPage.spacer == null){
            // When previous was just moved to a new row and already sits in the area, the band
            // starts at the row of previous. It is put before previous in the list, and both chars
            // are pushed below it.
            if(previous != null && previous.bounds.top >= currentPage.insertArea.top){
                ContentElement spacer = new ContentElement('\ue003');
                spacer.bounds.left = 0;
                spacer.bounds.top = previous.bounds.top;
                // Example: insertArea top 800 and height 200 with an element at top 810 give a
                // band from 810 to 1010 plus lineSpacing.
                spacer.bounds.bottom = spacer.bounds.top + currentPage.insertArea.height + this.textStyle.lineSpacing;
                spacer.bounds.right = this.pageWidth;
                spacer.height = currentPage.insertArea.height;
                spacer.width = spacer.bounds.width();
                spacer.type = 11;
                // The spacer copies the byte offset of the char it displaces; its char counts as
                // zero bytes in encodedByteLength, so it does not shift offsets.
                spacer.offset = previous.offset;
                currentPage.spacer = spacer;
                currentPage.spacerOverflow = spacer.exceeds(this.contentBounds);
                
                // A band that would pass the content bounds is still recorded on the page, but it
                // is not added to the list and shifts nothing.
                if(!currentPage.spacerOverflow){
                    elements.remove(previous);
                    elements.add(spacer);
                    elements.add(previous);
                    previous.shiftBelow(spacer);
                    current.shiftBelow(spacer);
                }
            }else if(current.bounds.top >= currentPage.insertArea.top){
                ContentElement spacer = new ContentElement('\ue003');
                spacer.bounds.left = 0;
                spacer.bounds.top = current.bounds.top;
                spacer.bounds.bottom = spacer.bounds.top + currentPage.insertArea.height + this.textStyle.lineSpacing;
                spacer.bounds.right = this.pageWidth;
                spacer.height = currentPage.insertArea.height;
                spacer.width = spacer.bounds.width();
                spacer.type = 11;
                spacer.offset = current.offset;
                currentPage.spacer = spacer;
                currentPage.spacerOverflow = spacer.exceeds(this.contentBounds);
                
                if(!currentPage.spacerOverflow){
                    elements.add(spacer);
                    current.shiftBelow(spacer);
                }
            }
        }
    }

    /**
     * Returns null when there is no content, and an empty list when the content has no chars. Each
     * char becomes an element placed after the one before it, and a page is closed whenever the
     * element just placed, or the previous element that was moved, passes contentBounds.
     */
    public ArrayList<Page> paginate(TextFile textFile, boolean hasTitle, PageView pageView){
        
        if(textFile == null || textFile.content == null){
            return null;
        }
        
        ArrayList<ContentElement> pageElements = new ArrayList<ContentElement>();
        ArrayList<Page> pages = new ArrayList<Page>();
        ContentElement previous = ContentElement.createStart(this.contentBounds, this.layoutMetrics, hasTitle);
        int idx = 0;
        long nextOffset = textFile.startOffset;
        Page currentPage = new Page(idx++);
        
        currentPage.init(this.contentBounds, pageView);
        for(int i = 0; i < textFile.content.length(); i++) {
            char ch = textFile.content.charAt(i);
            // The offset is advanced before the element is stored, so each element records the
            // byte offset just past its own char; in UTF-8, "a" then the two-byte 0xE9 give
            // start+1 and then start+3.
            nextOffset += encodedByteLength(ch, textFile.charset);

            ContentElement current = new ContentElement( ch);
            // previous is kept only when layoutElement moved it to a new row. Otherwise it is set
            // to null, so that insertSpacer and the overflow check below look at current alone.
            if(!this.layoutElement(current, previous)){
                previous = null;
            }

            current.offset = nextOffset;
            this.insertSpacer(pageElements, current, previous, currentPage);

            // previous was pulled down with current and now passes the bottom, so it leaves this
            // page, the page is closed, and both chars restart at the top of a new page.
            if(previous != null && previous.exceeds(this.contentBounds)){
                pageElements.remove(previous);
                currentPage.addElements(pageElements);

                pageElements.clear();
                pages.add(currentPage);
                
                currentPage = new Page(idx++);
                currentPage.init(this.contentBounds, pageView);
                previous.moveToTop(this.contentBounds, this.textStyle.lineSpacing);
                current.moveToTop(this.contentBounds, this.textStyle.lineSpacing);
                this.insertSpacer(pageElements, current, previous, currentPage);
                // The band inserted on the fresh page can push previous past the bottom again, so
                // the code opens one more page. There is only this single retry.
                if(previous.exceeds(this.contentBounds)){
                    currentPage.addElements(pageElements);
                    
                    pageElements.clear();
                    pages.add(currentPage);
                    
                    currentPage = new Page(idx++);
                    currentPage.init(this.contentBounds, pageView);
                    previous.moveToTop(this.contentBounds, this.textStyle.lineSpacing);
                    current.moveToTop(this.contentBounds, this.textStyle.lineSpacing);
                }
                pageElements.add(previous);
                pageElements.add(current);

                previous = current;
                continue;
            }else if(current.exceeds(this.contentBounds)){
                currentPage.addElements(pageElements);
                pageElements.clear();
                pages.add(currentPage);
                
                currentPage = new Page(idx++);
                currentPage.init(this.contentBounds, pageView);
                current.moveToTop(this.contentBounds, this.textStyle.lineSpacing);
                this.insertSpacer(pageElements, current, previous, currentPage);
                if(current.exceeds(this.contentBounds)){
                    currentPage.addElements(pageElements);
                    
                    pageElements.clear();
                    pages.add(currentPage);
                    
                    currentPage = new Page(idx++);
                    currentPage.init(this.contentBounds, pageView);
                    current.moveToTop(this.contentBounds, this.textStyle.lineSpacing);
                }
                pageElements.add(current);
                
                previous = current;
                continue;
            }
            
            pageElements.add(current);
            previous = current;
        }
        
        // Flushes the elements of the unfinished last page.
        if(pageElements.size() > 0){
            currentPage.addElements(pageElements);
            pages.add(currentPage);
            pageElements.clear();
        }
    
        if(pages.size() > 0){
            Page lastPage = pages.get(pages.size() - 1);
            // An empty trailing page is dropped; otherwise that page is marked as the last one.
            if(lastPage.isEmpty()){
                pages.remove(lastPage);
            }else{
                lastPage.markLast();
            }
        }
            
        return pages;
    }
    
    /**
     * Text baselines are the element top minus the font ascent. A selected char gets a bar of
     * selectionLineHeight just under its glyph height. Types 7, 10 and 11 draw nothing.
     */
    private void drawElement(Canvas canvas, ContentElement element){
        switch(element.type){
        case 4:
            canvas.drawText(new char[]{element.ch}, 0, 1, element.bounds.left, element.bounds.top - this.titleMetrics.ascent, titlePaint);
            if(element.selected){
                canvas.drawRect(element.bounds.left, element.bounds.top + element.height, element.bounds.right, element.bounds.top + element.height + this.layoutMetrics.selectionLineHeight, this.fillPaint);
            }
            break;
        case 5:
            // The title rule is filled with the title paint, so it takes the title color.
            canvas.drawRect(element.bounds.left, element.bounds.top, element.bounds.right, element.bounds.top + element.height, this.titlePaint);
            break;
        case 6:
        case 9:
            canvas.drawText(new char[]{element.ch}, 0, 1, element.bounds.left, element.bounds.top - this.bodyMetrics.ascent, bodyPaint);
            if(element.selected){
                canvas.drawRect(element.bounds.left, element.bounds.top + element.height, element.bounds.right, element.bounds.top + element.height + this.layoutMetrics.selectionLineHeight, this.fillPaint);
            }
            break;
        case 8:
            if(element.bitmap != null && !element.bitmap.isRecycled()){
                // Images are centered horizontally at draw time, and this overwrites their
                // laid-out left and right. A recycled or missing bitmap draws nothing.
                float startX = this.contentBounds.left + (this.contentBounds.width() - element.width) / 2;
                element.bounds.left = startX;
                element.bounds.right = startX + element.width;
                canvas.drawBitmap(element.bitmap, startX, element.bounds.top, null);
            }
            break;
        case 12:
            char[] chars = new char[]{element.ch, '-'};
            canvas.drawText(chars, 0, 2, element.bounds.left, element.bounds.top - this.bodyMetrics.ascent, bodyPaint);
            if(element.selected){
                canvas.drawRect(element.bounds.left, element.bounds.top + element.height, element.bounds.right, element.bounds.top + element.height + this.layoutMetrics.selectionLineHeight, this.fillPaint);
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * The background bitmap is stretched to the full page. When there is no bitmap, the page is
     * filled with the plain background color; with no background set, nothing is drawn.
     */
    public void drawBackground(Canvas canvas){
        if(this.background != null){
            Bitmap bitmap = this.background.getBitmap(this.context, this.pageWidth, this.pageHeight);
            if(bitmap != null){
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), 
                                new Rect(0, 0, this.pageWidth, this.pageHeight), null);
            }else{
                canvas.drawColor(this.background.backgroundColor);
            }
        }
    }

    /**
     * Justifies the page and sets the paint colors before drawing its elements, so background must
     * already be set. Selection flags are refreshed only when a document is given; otherwise each
     * element keeps its last flag.
     */
    public void drawPage(Canvas canvas, BookDocument bookDocument, Page page){
        if(page == null || page.elements == null){
            return;
        }
        page.justify(this);
      
        this.titlePaint.setColor(this.background.titleColor);
        this.bodyPaint.setColor(this.background.textColor);
        this.fillPaint.setColor(this.layoutMetrics.selectionColor);
        for(ContentElement element : page.elements){
            if(bookDocument != null){
                element.selected = bookDocument.hasSelection(element);
            }
            this.drawElement(canvas, element);
        }
    }

    /**
     * Gives the file bytes that each decoded char took, so the offsets in paginate line up with
     * the file. Example: in UTF-8, 0x41 takes 1 byte, 0xE9 takes 2 and 0x4E2D takes 3.
     */
    private int encodedByteLength(int c, String encoding){
        int byteLength = 2;
        // Spacer chars are not in the file, so they take no bytes whatever the charset.
        if(c == 0xE003){
            byteLength = 0;
        }else if(TextUtils.equals(encoding, "UTF-8")){
            if(c < 0x80){
                byteLength = 1;
            }else if(c <= 0x7FF){
                byteLength = 2;
            }else if(c <= 0xFFFF && !Character.isSurrogate((char)c)){
                byteLength = 3;
            }else{
                // each half of a surrogate pair counts 2, so the pair takes its 4 bytes
                byteLength = 2;
            }
        }else if(TextUtils.equals(encoding, "UTF-16LE")){
            byteLength = 2;
        }else if(TextUtils.equals(encoding, "UTF-16BE")){
            byteLength = 2;
        }else if(c <= 0x7f){
            byteLength = 1;
        }
      
        return byteLength;
    }

    /**
     * Spreads a small gap under the last row evenly between the rows. Rows are found where an
     * element top is strictly greater than the last seen top, so the list has to be ordered from
     * top to bottom.
     */
    public void distributeLineSpacing(List<ContentElement> elements){
        if(elements.size() == 0){
            return;
        }

        int rowCount = 0;
        float elementTop;
        float spacing = 0;
        
        float top = elements.get(0).bounds.top;
        int size = elements.size();
        for(int i = 0; i < size; i++) {
            elementTop = elements.get(i).bounds.top;
            if(elementTop > top){
                rowCount++;
                top = elementTop;
            }
        }
        ContentElement last = elements.get(size - 1);
        float slack = this.contentBounds.bottom - last.bounds.top - last.height;
        // Only a gap smaller than two body lines is spread, so a short final page is left as it
        // is. Example: 10 rows give 9 breaks, and a gap of 60 gives 6.67 per break.
        if(rowCount > 0 && slack > 0 && slack < this.getLineHeight(this.bodyMetrics) * 2){
            spacing = slack / rowCount;
        }else{
            spacing = 0;
        }

        float y = elements.get(0).bounds.top;
        int startIndex = 0;
        rowCount = 0;
        for(int i = 0; i < size; i++) {
            elementTop = elements.get(i).bounds.top;
            if(elementTop > y){
                this.justifyRow(elements, startIndex, i - 1, rowCount, spacing);
                startIndex = i;
                rowCount++;
                y = elementTop;
            }
        }
        // The last row ends at the last element, so it is justified after the loop.
        this.justifyRow(elements, startIndex, size - 1, rowCount, spacing);
    }

    /**
     * Stretches or squeezes one row so that its last char ends at the right content edge, and
     * moves the row down by spacing times rowIndex. A row with a single element is left unchanged.
     */
    public void justifyRow(List<ContentElement> elements, int firstIndex, int lastIndex, int rowIndex, float spacing){

        if((lastIndex - firstIndex) <= 0 || firstIndex < 0){
            return;
        }

        ContentElement lastElement = elements.get(lastIndex);
        float slack = this.contentBounds.right - lastElement.bounds.left - lastElement.width;
        float hspacing = 0;
        // Only rows within two blank widths of the edge are adjusted, so a paragraph's short last
        // line is left unstretched. A negative slack squeezes a row that overhangs.
        if(Math.abs(slack) < this.blankCharWidth * 2){
            hspacing = slack / (lastIndex - firstIndex);
        }else{
            hspacing = 0;
        }
      
        ContentElement element;
        for(int i = firstIndex; i <= lastIndex; i++){
            element = elements.get(i);
            
            // Element i moves by hspacing times its position in the row, and its right edge moves
            // one step further, so the bounds stay contiguous. Example: 4 chars with a slack of 6
            // give a step of 2 and shifts of 0, 2, 4 and 6.
            element.bounds.left += hspacing * (i - firstIndex);
            element.bounds.right += hspacing * (i - firstIndex + 1);
            if(element.bounds.right > this.contentBounds.right){
                element.bounds.right = this.contentBounds.right;
            }

            element.bounds.top += spacing * rowIndex;
            element.bounds.bottom += spacing * (rowIndex + 1);
            // Right and bottom are clamped so that no bounds pass contentBounds after rounding.
            if(element.bounds.bottom > this.contentBounds.bottom){
                element.bounds.bottom = this.contentBounds.bottom;
            }
        }
    }

    /**
     * Drops one char at a time until the text plus "..." fits, measured with the header paint. If
     * the width cannot even hold the ellipsis, the text runs out, substring throws, the exception
     * is caught, and an empty string is returned.
     */
    private String ellipsize(String text, float width){
        if(text == null){
            return null;
        }
        try{
            if(this.headerPaint.measureText(text) > width){
                String ellipsis = "...";
                float ellipsisSize = this.headerPaint.measureText(ellipsis);
                do{
                    text = text.substring(0, text.length() - 1);
                }while(this.headerPaint.measureText(text) + ellipsisSize > width);
                text = text + ellipsis;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return text;
    }
    
    /**
     * Draws the chapter name at the left and, at the right, either the book title or the battery
     * bitmap. Empty names become a single space so that drawText always gets text.
     */
    public void drawHeader(Canvas canvas, BookDocument bookDocument, Bitmap battery){
        if(bookDocument == null){
            return;
        }
        headerPaint.setColor(this.background.headerColor);
        
        String headerText = bookDocument.title;
        String chapterText = bookDocument.chapterName;
        
        chapterText = TextUtils.isEmpty(chapterText) ? " " : chapterText;
        headerText = TextUtils.isEmpty(headerText) ? " ": headerText;
        
        // Both texts share 90% of the content width. Without a battery, the title is limited to
        // half of it and the chapter gets what the title leaves: 1000 gives 900, so a title 300
        // wide leaves 600 for the chapter.
        float headerWidth = this.contentBounds.width() * 0.9f;
        if (battery != null) {
        	headerWidth = headerWidth - battery.getWidth();
		}else{
			headerText = ellipsize(headerText, headerWidth / 2);
	        headerWidth = headerWidth - headerPaint.measureText(headerText);
		}
        
        chapterText = ellipsize(chapterText, headerWidth);
        
        float textY = this.layoutMetrics.headerY;
        // When headerFromTop is set, headerY is the top edge of the text, so the ascent is
        // subtracted to get the baseline; otherwise headerY is the baseline itself.
        if(this.layoutMetrics.headerFromTop){
            textY = this.layoutMetrics.headerY - this.headerPaint.getFontMetrics().ascent;
        }

        this.headerPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(chapterText, this.layoutMetrics.marginLeft, textY, this.headerPaint);
        if(battery == null || battery.isRecycled()){
            this.headerPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(headerText, this.contentBounds.right, textY, this.headerPaint);
        }else{
        	// The battery bitmap sits right-aligned with its top one text size above the baseline.
        	canvas.drawBitmap(battery, contentBounds.right - battery.getWidth(), textY - headerPaint.getTextSize(), null);
        }
    }
    
    private String currentTimeText(){
        return this.timeFormat.format(System.currentTimeMillis());
    }
    
    /**
     * Draws the page number on the left, the time on the right just before the battery, and a
     * battery icon made of an outline, a nub and a fill. Nothing is drawn when any argument is
     * null.
     */
    public void drawFooter(Canvas canvas, BookDocument bookDocument, Page currentPage, ReadProgress readProgress){
        if(bookDocument == null || bookDocument.textFile == null || currentPage == null || readProgress == null){
            return;
        }
        // Page indexes start at 0, so the page with index 2 in a 120-page book shows "3/120".
        String pagationInfo = (currentPage.index + 1) + "/" + bookDocument.pages.size();
      
        float timeStart = this.layoutMetrics.marginLeft;
        float timeEnd = this.pageWidth - this.layoutMetrics.marginRight;
        float batteryLeftStart = timeEnd - this.layoutMetrics.batteryWidth;
        float batteryRightStart = timeEnd;
      
        this.footerPaint.setColor(this.background.footerColor);
      
        this.footerPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(pagationInfo, timeStart, this.pageHeight - this.layoutMetrics.footerMarginBottom, this.footerPaint);
      
        this.footerPaint.setTextAlign(Paint.Align.RIGHT);
        String timeText = this.currentTimeText();
        canvas.drawText(timeText, batteryLeftStart - this.layoutMetrics.timeGap, this.pageHeight - this.layoutMetrics.footerMarginBottom, this.footerPaint);
        
        RectF batteryRect = new RectF();
        // The outline is inset by half the stroke on every side, so the stroked edge stays inside
        // the battery box.
        batteryRect.left = batteryLeftStart + this.layoutMetrics.batteryStroke / 2;
        batteryRect.top = this.pageHeight - this.layoutMetrics.footerMarginBottom - this.layoutMetrics.batteryHeight + this.layoutMetrics.batteryStroke / 2;
        batteryRect.right = batteryLeftStart + this.layoutMetrics.batteryWidth - this.layoutMetrics.batteryStroke / 2;
        batteryRect.bottom = this.pageHeight - this.layoutMetrics.footerMarginBottom - this.layoutMetrics.batteryStroke / 2;
        this.footerPaint.setStyle(Paint.Style.STROKE);
        this.footerPaint.setStrokeWidth(this.layoutMetrics.batteryStroke);
        canvas.drawRect(batteryRect, this.footerPaint);

        batteryRect.left = batteryRightStart;
        // The nub is 1.5 strokes wide and fills the middle two thirds of the battery height, on
        // the right of the box.
        batteryRect.top = this.pageHeight - this.layoutMetrics.footerMarginBottom - this.layoutMetrics.batteryHeight * 5 / 6;
        batteryRect.right = batteryRightStart + this.layoutMetrics.batteryStroke * 1.5f;
        batteryRect.bottom = this.pageHeight - this.layoutMetrics.footerMarginBottom - this.layoutMetrics.batteryHeight * 1 / 6;
        this.footerPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(batteryRect, this.footerPaint);

        // The fill keeps the footer color unless the device is charging; then one of three colors
        // is picked, for a level below 20, below 90, or 90 and above.
        int batteryColor = this.background.footerColor;
        if(readProgress.charging){
            if(readProgress.batteryLevel < 20){
                batteryColor = 0xFFFF4040;
            }else if(readProgress.batteryLevel < 90){
                batteryColor = 0xFFFFD070;
            }else{
                batteryColor = 0x8000FF00;
            }
        }

        // The fill width is the inner width times the level: batteryWidth 40, stroke 2 and padding
        // 2 give 36, and a level of 50 gives 18.
        batteryRightStart = (this.layoutMetrics.batteryWidth - this.layoutMetrics.batteryStroke - this.layoutMetrics.batteryPadding) * readProgress.batteryLevel / 100;
        batteryRect.left = batteryLeftStart + this.layoutMetrics.batteryStroke + this.layoutMetrics.batteryPadding;
        batteryRect.top = this.pageHeight - this.layoutMetrics.footerMarginBottom - this.layoutMetrics.batteryHeight + this.layoutMetrics.batteryStroke + this.layoutMetrics.batteryPadding;
        batteryRect.right = batteryLeftStart + batteryRightStart;
        batteryRect.bottom = this.pageHeight - this.layoutMetrics.footerMarginBottom - this.layoutMetrics.batteryStroke - this.layoutMetrics.batteryPadding;
        this.footerPaint.setColor(batteryColor);
        canvas.drawRect(batteryRect, this.footerPaint);
    }

    /** 页眉页脚，画在内容和动画之上 */
    public void drawContent(Canvas canvas, BookDocument bookDocument, Page currentPage, ReadProgress readProgress){
        // Passes no battery bitmap, so the header always shows the book title on the right.
        this.drawHeader(canvas, bookDocument, null);
        this.drawFooter(canvas, bookDocument, currentPage, readProgress);
    }

    /** 版权图居中画在页脚之上 */
    public void drawCopyright(Canvas canvas, BookDocument bookDocument, Bitmap copyright){
        // The bottom edge of the image lines up with the bottom of the content area. Nothing is
        // drawn when the document is missing or the bitmap is missing or recycled.
        if(bookDocument == null || copyright == null || copyright.isRecycled()){
            return;
        }
        canvas.drawBitmap(copyright, (this.pageWidth - copyright.getWidth()) / 2f, this.contentBounds.bottom - copyright.getHeight(), null);
    }
}
