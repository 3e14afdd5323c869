/*
 * Part of the RxHttp replacement (the library is not served): what the asXxx calls return. It
 * runs its request on Schedulers.io() (on the subscribing thread after subscribeOnCurrent()) and
 * cancels the OkHttp call on dispose.
 */
package rxhttp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ObservableHttp<T> extends BaseObservable<T> {
    private final Observable<T> source;

    ObservableHttp(ObservableOnSubscribe<T> source, boolean async) {
        Observable<T> o = Observable.create(source);
        this.source = async ? o.subscribeOn(Schedulers.io()) : o;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
