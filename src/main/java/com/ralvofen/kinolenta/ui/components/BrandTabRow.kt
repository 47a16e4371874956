/*
 * Builds a black header of tabs above a horizontal pager, with both driven by one pager state. A
 * tap on a tab starts an animated scroll on a coroutine scope tied to this composition. The
 * pager's current page then feeds back into the selected tab, the indicator position and the title
 * colours. Each page's content comes from openTab, called with that page's index, and an optional
 * back arrow to the left of the tabs calls onBackClick.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.c6C6C6
import com.ralvofen.kinolenta.ui.theme.gray000
import kotlinx.coroutines.launch

/**
 * The tab titles set both the tab count and the page count. openTab is composable because the
 * pager calls it inside its own page content.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun BrandTabRow(tabs: List<String>, showBackButton: Boolean = false, onBackClick: () -> Unit = {}, openTab: @Composable (index: Int) -> Unit = {}) {
    // The scope is needed because animateScrollToPage is a suspend function and cannot run
    // directly inside a click callback.
    val coroutineScope = rememberCoroutineScope()
    // The page count is read from tabs.size, so page N always belongs to tab N.
    val pagerState = rememberPagerState {
        tabs.size
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The arrow shares the Row with the TabRow, so showing it leaves less width for the
            // tabs.
            if(showBackButton){
                Image(painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                        .size(24.dp)
                        .clickable {
                            onBackClick()
                        })
            }
            // The indicator is moved to the current tab's position, then padded by 24dp on each
            // side and held at 30dp wide. The result is a short bar under the tab instead of a
            // full-width one. The empty divider removes the line under the row.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color.Black,
                contentColor = Color.White,
                indicator = { tabPositions ->
                    val indicatorModifier = Modifier
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        .padding(horizontal = 24.dp)
                        .width(30.dp)
                        .height(2.dp)
                        .background(
                            brand600,
                            RoundedCornerShape(1.dp)
                        )

                    Box( modifier = indicatorModifier)
                }, divider = {

                }
            ) {
                // Titles use gray000 when selected and c6C6C6 otherwise, and both follow
                // currentPage.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // The selection is not set here. It changes only when the pager's
                                // currentPage moves during the scroll.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                text = title,
                                color = if (pagerState.currentPage == index) gray000 else c6C6C6,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        })
                }
            }
        }


        // Swiping also changes currentPage, so the tabs stay in step with the pager without extra
        // state.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            openTab(page)
        }
    }
}

/**
 * The preview shows two tabs and the back arrow. openTab keeps its empty default, so both pages
 * render blank.
 */
@Composable
@Preview
private fun PreviewBrandTabRow(){
    BrandTabRow(tabs = listOf("Награды", "Покупка"), showBackButton = true)
}
