package speech;

import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 朗读引擎的回调
 */
public interface SpeechCallback extends SpeechSynthesizerListener {
}
