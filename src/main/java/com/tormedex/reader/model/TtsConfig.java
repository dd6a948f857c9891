/*
 * Plain settings holder for the speech engine: model file paths, credentials, the speed as a
 * string, and the speaker.
 */
package com.tormedex.reader.model;

/**
 * 语音合成引擎的配置
 */
public class TtsConfig {
    public String textModelFile;
    public String speechModelFile;
    public String appId;
    public String apiKey;
    public String secretKey;
    /** "0".."15" */
    public String speed;
    public String speaker;
}
