/*
 * Maps the info DTO to its domain model field by field, turning each social entry into SocialData
 * through mapToSocialData and keeping list order.
 */
@file:JvmName("AppInfoDtoKt")

package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.AppInfoData
import com.ralvofen.kinolenta.domain.models.SocialData

fun AppInfoDto.mapToAppInfoData(): AppInfoData = AppInfoData(
    privacyPolicy = privacyPolicy,
    dataPolicy = dataPolicy,
    shareLink = shareLink,
    rulesInfo = rulesInfo,
    socials = socials.map(SocialDto::mapToSocialData)
)

fun SocialDto.mapToSocialData(): SocialData = SocialData(
    image = image,
    link = link
)
