/*
 * Abstract subclass of BaseActivity that adds no members of its own.
 */
package com.galrelor.brandedapp.feature.common.activities

abstract class ThemedActivity : BaseActivity()
