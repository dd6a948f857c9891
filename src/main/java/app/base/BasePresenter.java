package app.base;

import com.tormedex.event.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * MVP Presenter 抽象类
 */

public abstract class BasePresenter<V extends PresenterContracts.ContractView> {

    /**
     * The view this presenter drives. It is set once in the constructor and never cleared,
     * including after detach.
     */
    protected V mUI;
    /**
     * Rx tasks held by key. onDetach clears them all, so a task added here does not outlive
     * detach.
     */
    protected app.rx.KeyedDisposables disposables = new app.rx.KeyedDisposables();

    /**
     * Untyped access to the same view that getTypedView returns.
     */
    public Object getView() {
        return getTypedView();
    }

    /**
     * 构造函数
     *
     * @param view
     */
    public BasePresenter(V view) {
        this.mUI = view;
        // Runs before any subclass field initializer, so an overriding onAttach must not read
        // subclass fields.
        onAttach();
    }

    /**
     * release method
     */
    protected void detach() {
        // Must be called once the view goes away, or the presenter stays registered on the default
        // EventBus.
        onDetach();
    }


    /**
     * EventBus consume method
     *
     * @param msg Event msg
     */
    public void onEvent(String msg) {

    }

    public void onAttach() {
        // Every presenter is registered from its constructor, so onDetach must undo this for each
        // instance.
        EventBus.getDefault().register(this);
    }

    public void onDetach() {
        // Unregisters first, so no event is delivered while the tasks below are being cleared.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }

    /**
     * 统一保存一个接口的Rx引用，
     * 避免出现同一个接口多次请求
     *
     * @param key  命名
     * @param disp 对应任务
     */
    public void addAndDisposeOldByKey(String key, Disposable disp) {
        // A later call with the same key replaces the entry stored under that key.
        disposables.put(key, disp);
    }

    /**
     * @return view
     */
    public V getTypedView() {
        return mUI;
    }
}
