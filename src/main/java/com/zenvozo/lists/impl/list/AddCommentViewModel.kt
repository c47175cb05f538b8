/*
 * Posts a comment on a list channel and exposes its progress to the UI through LiveData. The use
 * case runs on the io scheduler and its outcome is delivered on the main thread. There it either
 * lands in resultLiveData or, on failure, clears the loading flag and shows a generic error.
 */
package com.zenvozo.lists.impl.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.model.ItemFilePair
import app.lists.ListItem
import app.lists2.AddListCommentUseCase
import app.mylist.data.ListMessage
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger

class AddCommentViewModel(
    private val addCommentUseCase: AddListCommentUseCase,
    private val channelUrl: String,
    private val discussingListItem: ListItem?
) : ErrorHandlingViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = mutableLoading

    private val discussingItem = MutableLiveData<ListItem?>()
    val discussingItemLiveData: LiveData<ListItem?> = discussingItem

    private val result = MutableLiveData<ItemFilePair<ListMessage>>()
    val resultLiveData: LiveData<ItemFilePair<ListMessage>> = result

    init {
        // The item, possibly null, is published once at construction so observers see it straight
        // away; nothing in this class changes it afterwards.
        discussingItem.value = discussingListItem
    }

    fun addComment(message: String) {
        mutableLoading.value = true
        disposables.add(
            addCommentUseCase.addComment(channelUrl, message, discussingListItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success stores the posted message pair but leaves loadingLiveData at true;
                    // only the error branch sets it back to false.
                    result.value = it
                }) {
                    mutableLoading.value = false
                    showUnknownError()
                    Logger.d(it)
                }
        )
    }

    class Factory(
        private val addCommentUseCase: AddListCommentUseCase,
        private val channelUrl: String,
        private val discussingListItem: ListItem?
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked: whatever type is requested, an AddCommentViewModel is
            // built from the factory's arguments and cast to T.
            return AddCommentViewModel(addCommentUseCase, channelUrl, discussingListItem) as T
        }
    }
}
