/*
 * Holds ContractView, the type that the view parameter of BasePresenter must extend.
 */
package app.base;

/**
 * MVP 契约，包含表示view的Contract
 */

public interface PresenterContracts {
    public interface ContractView extends BaseView {

    }
}
