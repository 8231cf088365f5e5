/*
 * Sealed, so a when over Success and Failure needs no else branch; Failure is a Result<Nothing>,
 * so it fits any Result<T>.
 */
package result

/**
 * The outcome of an encoder's validate: Success with its value, or Failure with the exception
 * whose message tells what is wrong with the code.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()
}
