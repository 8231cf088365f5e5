/*
 * Models a search as loading, success with data, or error with an exception; Nothing with out
 * variance lets Loading and Error fit any result type.
 */
package symerel

sealed class SearchResult<out R> {
    object Loading : SearchResult<Nothing>()

    data class Success<out T>(val data: T) : SearchResult<T>()

    data class Error(val exception: Exception) : SearchResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Loading -> "Loading"
        }
    }
}
