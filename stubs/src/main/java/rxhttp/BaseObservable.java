/*
 * Part of the RxHttp replacement (the library is not served): an Observable whose
 * subscribe(onNext, onError) also takes an ErrorConsumer, so the app's
 * `info -> cb.onFailed(info.getErrorCode(), info.getErrorMsg())` error lambdas get an ErrorInfo.
 * ObservableHttp (what the asXxx calls return) extends it; so may other Observables the app
 * subscribes such lambdas to (the RxLife stand-in's).
 */
package rxhttp;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import rxhttp.wrapper.callback.ErrorConsumer;

public abstract class BaseObservable<T> extends Observable<T> {

    public final Disposable subscribe(Consumer<? super T> onNext, ErrorConsumer onError) {
        return subscribe(onNext, (Consumer<Throwable>) onError);
    }
}
