/*
 * Wraps the elements to be spoken for one book. The text is their characters in order, so text
 * index i maps back to element i through getElement.
 */
package com.tormedex.reader.model;

import java.util.ArrayList;

/**
 * 一次朗读的文字，第i个字对应第i个元素
 */
public class SpeechItem {
    public String bookPath;
    public String author;
    private ArrayList<ContentElement> elements;

    public SpeechItem(String bookPath, String author, ArrayList<ContentElement> elements) {
        this.bookPath = bookPath;
        this.author = author;
        this.elements = elements;
    }

    public String getText() {
        StringBuilder text = new StringBuilder(elements.size());
        for (ContentElement e : elements) {
            text.append(e.ch);
        }
        return text.toString();
    }

    public String getUtteranceId() {
        // The utterance id joins the book path and the first element's offset with "@"; an empty
        // element list throws IndexOutOfBoundsException here.
        return bookPath + "@" + elements.get(0).offset;
    }

    public ContentElement getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }
}
