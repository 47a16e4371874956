package com.ralvofen.moviefeed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Обертка для Context, которая применяет переопределенный язык
 */
class KinolentaContextWrapper private constructor(base: Context) : ContextWrapper(base) {

    companion object {
        /**
         * Создает обернутый Context с переопределенной локалью
         *
         * @param base базовый Context
         * @return обернутый Context с языком из ConfigurationApp
         */
        fun wrap(base: Context): Context {
            // This sets the default locale for the whole process, not only for the returned
            // context.
            val locale = Locale(ConfigurationApp.LANGUAGE)
            Locale.setDefault(locale)
            
            // The copy keeps the base resources' configuration unchanged. Only the new context
            // sees the locale.
            val configuration = Configuration(base.resources.configuration)
            configuration.setLocale(locale)
            
            val context = base.createConfigurationContext(configuration)
            return ContextWrapper(context)
        }
    }
}
