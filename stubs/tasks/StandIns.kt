/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a task listener). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

interface TaskCompletionListener<T> : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>)
}
