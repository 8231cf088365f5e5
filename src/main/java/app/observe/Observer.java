package app.observe;

/**
 * Потребитель, способный наблюдать транслируемые объекты
 */
public interface Observer<T> {
    // вызывается при подписке
    public void onSubscribe(vf.c_2 subscription);
    // вызывается при трансляции
    public void onNext(T item);
    // вызывается при ошибке
    public void onError(Throwable t);
    // вызывается при завершении
    public void onComplete();
}
