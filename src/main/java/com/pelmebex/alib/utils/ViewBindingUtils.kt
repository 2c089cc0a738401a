/*
 * Finds the ViewBinding class named by the generic type argument of a class's nearest
 * parameterized superclass and creates it by reflection. getClassVB asks findParameterizedType for
 * that superclass, and viewBindingJavaClass passes the class it returns to viewBinding.
 * viewBinding then calls the binding's static bind method on an existing view, or its inflate
 * method when there is no view. Any exception is printed and then rethrown to the caller.
 */
package com.pelmebex.alib.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewBindingUtils {

    /**
     * index picks which type argument to use; for a class extending Base<ABinding, X>, index 0
     * gives ABinding. An argument that is not a plain Class makes the cast fail.
     */
    fun <VB : ViewBinding, T> getClassVB(clazz: Class<T>, index: Int = 0): Class<VB> {
        val type = findParameterizedType(clazz)
        val genericType = type?.actualTypeArguments
            ?: throw IllegalArgumentException("No generic type found for ${clazz.name}")
        return genericType[index] as Class<VB>
    }

    // Walks up the class hierarchy until a parameterized superclass is found
    private fun findParameterizedType(clazz: Class<*>): ParameterizedType? {
        var current: Class<*>? = clazz
        var genericSuperclass: Type? = current!!.genericSuperclass
        // The loop stops at the first parameterized superclass, or at the top of the hierarchy,
        // where genericSuperclass becomes null and the method returns null.
        while (genericSuperclass != null && genericSuperclass !is ParameterizedType) {
            current = current!!.superclass
            if (current == null) {
                break
            }
            genericSuperclass = current.genericSuperclass
        }
        return genericSuperclass as? ParameterizedType
    }

    fun <VB : ViewBinding, T> viewBindingJavaClass(inflater: LayoutInflater, container: ViewGroup?, view: View?, clazz: Class<T>): VB {
        try {
            return viewBinding(inflater, container, view, getClassVB<VB, T>(clazz))
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun <VB : ViewBinding> viewBinding(inflater: LayoutInflater, container: ViewGroup?, view: View?, clazz: Class<VB>): VB {
        return try {
            // A non-null view is bound as it is; otherwise a new layout is inflated.
            if (view != null) {
                val method = clazz.getMethod("bind", View::class.java)
                // bind and inflate are static on binding classes, so they are invoked with a null
                // receiver.
                method.invoke(null, view) as VB
            } else {
                val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE)
                // attachToParent is false, so the container only supplies layout params and the
                // caller must add the root view itself.
                method.invoke(null, inflater, container, false) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
