/*
 * Builds a content share link from the repository's base link, a serial path and the id, or
 * returns null when there is no base link.
 */
package com.ralvofen.kinolenta.domain.usecases

import com.ralvofen.kinolenta.domain.repositories.LinksRepository
import javax.inject.Inject

class GetShareLinkUseCase @Inject constructor(private val linksRepository: LinksRepository) {
    suspend operator fun invoke(contentId: Int): String? {
        val shareLink = linksRepository.getShareLink() ?: return null
        return "$shareLink/serial/$contentId"
    }
}
