/*
 * Reports an "RC Saved" event through UserHolder.api with the view model's installation id, brand,
 * model and link. Any exception is printed and swallowed.
 */
package app.cloud

import network.UserHolder

class SendSavedStatisticJob(private val viewModel: ListCommandViewModel) {
    suspend fun run() {
        try {
            UserHolder.api.sendStatistic(
                134,
                "RC Saved",
                viewModel.prefToken,
                viewModel.brandTitle,
                viewModel.modelTitle,
                viewModel.link,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
