/*
 * Loads the model list for a brand into a ListModelViewModel. It marks modelList as Loading,
 * fetches the models through UserHolder.api, and stores them and the brand text on the view model.
 * It then publishes Success, or Error carrying the caught exception.
 */
package app.cloud

import android.util.Log
import network.UserHolder
import app.utils.Result

class LoadModelsJob(val listModelViewModel: ListModelViewModel, val brand: String) {
    suspend fun run() {
        listModelViewModel.setUiState(listModelViewModel.uiState.copy(modelList = Result.Loading))
        try {
            listModelViewModel.models = UserHolder.api.loadModels(134, brand).models
            listModelViewModel.text = brand
            listModelViewModel.setUiState(listModelViewModel.uiState.copy(modelList = Result.Success(listModelViewModel.models)))
        } catch (e: Exception) {
            Log.e("ListBrandViewModel", "loadBrand: ${e.message}")
            e.printStackTrace()
            listModelViewModel.setUiState(listModelViewModel.uiState.copy(modelList = Result.Error(e)))
        }
    }
}
