/*
 * Part of the RxHttp replacement (the library is not served): the error callback type of
 * BaseObservable.subscribe(onNext, onError). The app writes its error callbacks as
 * `info -> cb.onFailed(info.getErrorCode(), info.getErrorMsg())`; this overload gives the
 * lambda an ErrorInfo instead of a Throwable.
 */
package rxhttp.wrapper.callback;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.entity.ErrorInfo;

public interface ErrorConsumer extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
