/*
 * Declares an empty client class with no members or behaviour.
 */
package com.ralvofen.core.data.api.client

class ApiClient
