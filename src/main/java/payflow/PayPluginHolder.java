/*
 * Holds the single PayPlugin, created when this class is first initialized.
 */
package payflow;

/**
 * 单例持有类
 *
 */
final class PayPluginHolder {
    static final PayPlugin instance = new PayPlugin();
}
