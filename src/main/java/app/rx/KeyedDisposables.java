/*
 * Keeps one Rx Disposable per key: putting a new one disposes the one it replaces, and clear
 * disposes all of them; both methods are synchronized so threads can share one instance.
 */
package app.rx;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 按 key 保存的 Rx 任务，同一个 key 只留最新的一个
 */
public class KeyedDisposables {

    private final Map<String, Disposable> disposables = new HashMap<>();

    public synchronized void put(String key, Disposable disposable) {
        Disposable old = disposables.put(key, disposable);
        // Re-putting the same object must not dispose it.
        if (old != null && old != disposable) {
            old.dispose();
        }
    }

    public synchronized void clear() {
        for (Disposable disposable : disposables.values()) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
