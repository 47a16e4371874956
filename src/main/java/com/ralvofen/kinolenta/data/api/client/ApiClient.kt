/*
 * Declares ApiClient with no constructor parameters, members or behaviour.
 */
package com.ralvofen.kinolenta.data.api.client

class ApiClient
