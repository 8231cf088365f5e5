package app.cloud

class MappedListSelector(private val list: List<Any?>, private val selector: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a Number used as an index into list. Other types throw
        // ClassCastException.
        return selector(list[(p1 as Number).toInt()])
    }
}
