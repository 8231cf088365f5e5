/*
 * Treats its argument as a numeric index into list and returns selector applied to that element.
 */
package app.cloud

class MappedListSelector(private val list: List<Any?>, private val selector: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return selector(list[(index as Number).toInt()])
    }
}
