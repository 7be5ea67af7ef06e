/*
 * Shows a two-level comment thread as one flat list: each first-level comment row is followed by
 * its loaded replies and, when needed, a "more" row that expands, pages or collapses them. Every
 * row stores its own list index as its position, and replies and more rows also store their
 * parent's index. Binding, adding, removing and collapsing all use these stored numbers instead of
 * searching the list. Methods that insert or remove rows mid-list therefore shift the stored
 * numbers of later rows through updateCommentsPosition, which also redraws the list; checkPosition
 * then compares stored and real indices and only logs mismatches. Ids of replies added locally are
 * kept so that later page loads drop the server's copies of them.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.MoreComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.CustomClickSpan;
import com.dalretro.lanlinghui.widget.LocalLinkMovementMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The adapter owns the flat row list returned by getData(), and every public method below edits it
 * in place. A row's stored position is only meaningful while rows keep the order parent, replies,
 * optional more row.
 */
public class VideoDialogCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    //默认加载二级评论条数
    private static final int DEFAULT_LOAD_SECOND_NUM = 2;
    /**
     * Page number given to a comment whose replies are at their default state; START_PAGE - 1,
     * which is 0, is used elsewhere as a flag meaning "rebuild on next load".
     */
    private static final int START_PAGE = 1;
    /**
     * Divisor used to turn a count of loaded replies into the next page number to request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Holds the application context, taken in the constructor, for Glide loads and string lookups;
     * the span colors use getContext() instead.
     */
    private final Context context;
    //回复二级评论id
    private List<Integer> addCommentIds = new ArrayList<>();

    public VideoDialogCommentAdapter(Context context, List<MultiItemEntity> list) {
        super(list);
        this.context = context.getApplicationContext();
        // Item type numbers must match what each entity's getItemType returns: convert casts type
        // 1 to FirstLevelComment, 2 to SecondLevelComment and 3 to MoreComment.
        addItemType(1, R.layout.video_dialog_browser_rv_first_level_comment_item);
        addItemType(2, R.layout.video_dialog_browser_rv_second_level_comment_item);
        addItemType(3, R.layout.video_browser_rv_more_comment_item);
        // Type 4 gets a layout but has no case in convert, so nothing is bound onto it.
        addItemType(4, R.layout.video_browser_rv_empty_comment_item);

        // Taps on these child views are passed by the base adapter to whatever child-click
        // listener the host sets; the adapter itself handles none of them.
        addChildClickViewIds(R.id.tvLike, R.id.llLike, R.id.llMoreComment, R.id.ivMoreComment, R.id.tv_reply_num, R.id.nameLayout, R.id.ll_info, R.id.nameChildLayout, R.id.tvComment, R.id.ll_child_info, R.id.ivAvatar,R.id.llChildLike);
        addChildLongClickViewIds(R.id.tvComment, R.id.nameLayout, R.id.tvChildComment, R.id.nameChildLayout);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        // Picks the bind method by item type; a wrong cast here would throw, so entity types and
        // their item type numbers must agree.
        switch (multiItemEntity.getItemType()) {
            case 1:
                bindFirstLevelComment(baseViewHolder, (FirstLevelComment) multiItemEntity);
                break;
            case 2:
                bindSecondLevelComment(baseViewHolder, (SecondLevelComment) multiItemEntity);
                break;
            case 3:
                bindMoreComment(baseViewHolder, (MoreComment) multiItemEntity);
                break;
        }
    }

    private void bindFirstLevelComment(BaseViewHolder baseViewHolder, FirstLevelComment data) {
        View vSeparate = baseViewHolder.getView(R.id.vSeparate);
        TextView tvComment = baseViewHolder.getView(R.id.tvComment);
        baseViewHolder.setText(R.id.tvNickname, data.getNickname());
        baseViewHolder.setText(R.id.tvComment, data.getCommentContent());
        baseViewHolder.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(data.getCreateTime()));
        Glide.with(context).load(data.getAvatar()).into((CircleImageView) baseViewHolder.getView(R.id.ivAvatar));
        TextView tvLike = baseViewHolder.getView(R.id.tvLike);
        ImageView ivLike = baseViewHolder.getView(R.id.ivLike);
        // A like count of zero shows as empty text rather than "0".
        tvLike.setText(data.getLikeNum() > 0 ? data.getLikeNum() + "" : "");
        ivLike.setImageResource(data.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);

        // The separator line above a first-level comment is hidden only for the top row of the
        // list.
        if (getItemPosition(data) == 0) {
            vSeparate.setVisibility(View.GONE);
        } else {
            vSeparate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置回复评论的内容
     */
    private void setReplyText(String content, SecondLevelComment data, TextView textView) {
        // Builds "nickname:content" and colors the nickname together with the colon; for nickname
        // "Ann" the span covers indices 0 to 4, that is "Ann:".
        String text = data.getNickname() + ":" + data.getCommentContent();
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
        int end = data.getNickname().length() + 1;
        spannableString.setSpan(nicknameSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void bindSecondLevelComment(BaseViewHolder baseViewHolder, SecondLevelComment data) {
        baseViewHolder.setText(R.id.tvNickname, data.getNickname());
        String replyNickname = data.getReplyNickname();
        int parentPosition = data.getParentPosition();
        // Finds the parent through the stored parentPosition, so stale positions would make this
        // cast hit the wrong row or throw.
        FirstLevelComment firstLevelComment = (FirstLevelComment) getData().get(parentPosition);
        // A reply aimed directly at the parent comment shows plain text; a reply to another reply
        // gets the "reply to nickname:" prefix with a clickable nickname.
        if (data.getReplyCommentId() == firstLevelComment.getCommentId()) {
            baseViewHolder.setText(R.id.tvChildComment, data.getCommentContent());
        } else {
            String replyContent = context.getString(R.string.reply_) + " " + replyNickname + ": " + data.getCommentContent();
            // start is just past the prefix and its space, and end also covers the colon after
            // it. Example: if the prefix were "Reply" and the nickname "Bob", "Reply Bob: hi"
            // gives start 6 and end 10, covering "Bob:".
            int start = context.getString(R.string.reply_).length() + 1;
            int end = start + replyNickname.length() + 1;
            SpannableStringBuilder builder = new SpannableStringBuilder(replyContent);

            // The span overrides the color lookup with a fresh paint whose linkColor is the
            // highlight color, instead of the paint it is given, and opens the replied-to user's
            // profile on click.
            CustomClickSpan clickableSpan = new CustomClickSpan() {
                @Override
                protected int getAnsweredColor(TextPaint ds) {
                    TextPaint textPaint = new TextPaint();
                    textPaint.linkColor = ContextCompat.getColor(getContext(), R.color.color_0b6);
                    return super.getAnsweredColor(textPaint);
                }

                @Override
                public void onClick(View widget) {
                    int replyAccountId = data.getReplyAccountId();
                    PersonalCenterActivity.start(getContext(), replyAccountId);
                }
            };
            // The span is flagged as answered before it is attached to the text.
            clickableSpan.setAnswered(true);
            ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView textView = baseViewHolder.getView(R.id.tvChildComment);
            textView.setText(builder);
            // A ClickableSpan only receives taps when the TextView has a link-style movement
            // method, so without this line tapping the nickname would do nothing.
            textView.setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
        baseViewHolder.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(data.getCreateTime()));
        Glide.with(context).load(data.getAvatar()).into((CircleImageView) baseViewHolder.getView(R.id.ivAvatar));
        // Same rule as the first-level row: an empty like label when the count is zero.
        if(data.getLikeNum()>0){
            baseViewHolder.setText(R.id.tvChildLike,String.valueOf(data.getLikeNum()));
        }else {
            baseViewHolder.setText(R.id.tvChildLike, "");
        }
        if (data.isLikeStatus()){
            baseViewHolder.setImageResource(R.id.ivChildLike,R.mipmap.home_niced);
        }else {
            baseViewHolder.setImageResource(R.id.ivChildLike,R.mipmap.ic_good_gray);
        }
    }

    private void bindMoreComment(BaseViewHolder baseViewHolder, MoreComment data) {
        // The more row reads its parent through its stored parentPosition and draws one of three
        // states from the parent's open flag and its counts.
        FirstLevelComment firstLevelComment = (FirstLevelComment) getData().get(data.getParentPosition());
        if (firstLevelComment.isOpen()) {
            boolean isMoreComment = false;
            // When open, fewer loaded replies than the total means more pages remain, so the row
            // offers "more"; once all are loaded it offers "hide".
            if (firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum()) {
                isMoreComment = true;
            }
            baseViewHolder.setImageResource(R.id.ivMoreComment, isMoreComment ? R.mipmap.video_browser_open_more_comment : R.mipmap.video_browser_close_more_comment);
            baseViewHolder.setText(R.id.tvMoreComment, context.getString(isMoreComment ? R.string.video_browser_more_comment1 : R.string.video_browser_hide_comment));
        } else {
            // When collapsed, the label shows how many replies are not loaded yet; with a total of
            // 7 and 2 loaded it is formatted with 5.
            baseViewHolder.setText(R.id.tvMoreComment, String.format(context.getString(R.string.video_browser_more_comment), firstLevelComment.getTotalNum() - firstLevelComment.getSecondLevelCommentList().size()));
            baseViewHolder.setImageResource(R.id.ivMoreComment, R.mipmap.video_browser_open_more_comment);
        }
    }

    /**
     * 在列表末尾添加更多一级评论
     */
    public void addFirstLevelComments(List<FirstLevelComment> firstLevelCommentsList) {
        // Appends a page of first-level comments at the end of the list, giving each row its final
        // index as it goes. Example: on an empty list, a comment with total 5 and two bundled
        // replies lands at 0, its replies at 1 and 2, and a more row pointing at 0 at index 3, so
        // the next comment starts at 4.
        List<MultiItemEntity> data = getData();
        int startPos = data.size();
        for (FirstLevelComment firstLevelComment : firstLevelCommentsList) {
            //一级评论赋值所在position，为了删除跟展开
            firstLevelComment.setPosition(startPos);
            firstLevelComment.setPageNo(START_PAGE);
            int totalNum = firstLevelComment.getTotalNum();
            // More than two replies in total means the collapsed block cannot show all of them, so
            // a more row is added and load-more is enabled.
            boolean isLoadMore = totalNum > DEFAULT_LOAD_SECOND_NUM;
            firstLevelComment.setHasLoadMore(isLoadMore);
            firstLevelComment.setOpen(false);
            data.add(firstLevelComment);
            startPos++;
            List<SecondLevelComment> secondLevelCommentsList = firstLevelComment.getSecondLevelCommentList();
            int size = secondLevelCommentsList.size();
            if (size > 0) {
                for (SecondLevelComment secondLevelComment : secondLevelCommentsList) {
                    //给二级评论的父级position赋值，为了删除操作
                    secondLevelComment.setParentPosition(firstLevelComment.getPosition());
                    //设置二级评论的所在position，修改评论也要用到
                    secondLevelComment.setPosition(startPos);
                    startPos++;
                    data.add(secondLevelComment);
                }
            }
            firstLevelComment.setSecondLevelCommentList(secondLevelCommentsList);
            // The more row depends on the total, not on how many replies came bundled with the
            // comment.
            if (totalNum > DEFAULT_LOAD_SECOND_NUM) {
                data.add(new MoreComment(firstLevelComment.getPosition()));
                startPos++;
            }
        }
        checkPosition();
    }

    /**
     * 添加二级评论
     */
    public void addSecondLevelComments(List<SecondLevelComment> secondLevelCommentsList, int firstPosition) {
        //过滤回复二级评论列表
        Iterator<SecondLevelComment> iterator = secondLevelCommentsList.iterator();
        // Drops, from the caller's list in place, replies that were already inserted locally by
        // addSecondLevelReply, so they do not appear twice.
        while (iterator.hasNext()) {
            SecondLevelComment next = iterator.next();
            if (addCommentIds.contains(next.getCommentId())) {
                iterator.remove();
            }
        }

        List<MultiItemEntity> data = getData();
        // firstPosition must be the index of a first-level row, or this cast fails.
        FirstLevelComment firstLevelComment = (FirstLevelComment) data.get(firstPosition);
        int totalNum = firstLevelComment.getTotalNum();
        List<SecondLevelComment> secondLevelCommentList = firstLevelComment.getSecondLevelCommentList();
        int updateStart;
        int updateNum;
        int pageNo = firstLevelComment.getPageNo();
        // A page number of 0 is set by removeSecondLevelComment after a deletion; the block is
        // then rebuilt from the fetched list back to its collapsed default instead of being
        // appended to.
        if (pageNo == 0) {
            //删除二级评论后重新加载，恢复为默认展示
            firstLevelComment.setPageNo(START_PAGE);
            firstLevelComment.setOpen(false);
            firstLevelComment.setTotalNum(totalNum);
            boolean isLoadMore = firstLevelComment.getTotalNum() > DEFAULT_LOAD_SECOND_NUM;
            firstLevelComment.setHasLoadMore(isLoadMore);
            //将更多移除后，二级评论也重新刷新
            int startPos = firstLevelComment.getPosition();
            //获取下一个一级评论的position
            int endPos = findNextFirstPosition(startPos);
            // When no first-level comment follows, the block runs to the end of the list.
            if (endPos == -1) {
                // The block runs from the parent up to, but not including, endPos.
                endPos = data.size();
            }
            if (endPos > startPos) {
                int startPos1 = startPos + 1;
                //先移除当前一级评论下所有的二级评论和更多
                List<MultiItemEntity> delList = new ArrayList<>();
                // Rows are gathered first and removed afterward, so removing them does not shift
                // indices while the loop is still reading.
                for (int i = startPos1; i < endPos; i++) {
                    delList.add(data.get(i));
                }
                for (MultiItemEntity multiItemEntity : delList) {
                    data.remove(multiItemEntity);
                }

                // The parent's loaded-reply list is emptied and refilled below, so it keeps
                // matching the rows in the list.
                secondLevelCommentList.clear();

                //取前两个二级评论
                List<SecondLevelComment> removeButFirstSecondLevelComments = new ArrayList<>();
                // At most DEFAULT_LOAD_SECOND_NUM replies from the fetched page are shown again.
                if (secondLevelCommentsList.size() > DEFAULT_LOAD_SECOND_NUM) {
                    removeButFirstSecondLevelComments.addAll(secondLevelCommentsList.subList(0, DEFAULT_LOAD_SECOND_NUM));
                } else {
                    removeButFirstSecondLevelComments.addAll(secondLevelCommentsList);
                }

                // Kept replies are inserted one after another right after the parent, each taking
                // the index it is inserted at.
                for (int i = 0; i < removeButFirstSecondLevelComments.size(); i++) {
                    SecondLevelComment secondLevelComment = removeButFirstSecondLevelComments.get(i);
                    secondLevelComment.setPosition(startPos1);
                    secondLevelComment.setParentPosition(firstPosition);
                    secondLevelCommentList.add(secondLevelComment);
                    data.add(startPos1, secondLevelComment);
                    startPos1++;
                }

                // The more row goes right after the kept replies when hasLoadMore was set above
                // from the total.
                if (firstLevelComment.isHasLoadMore()) {
                    data.add(startPos1, new MoreComment(firstPosition));
                }
                //更新position
                int nextFirstPosition = findNextFirstPosition(firstPosition);
                // The shift is the new end of the block minus the old end. Example: parent at 0
                // with rows up to index 6 (endPos 7) rebuilt as replies at 1 and 2 plus a more row
                // at 3 puts the next parent at index 4; rows from 4 on still store 7 and up, so
                // they shift by 4 - 7 = -3.
                if (nextFirstPosition == -1) {
                    nextFirstPosition = data.size();
                }
                updateStart = nextFirstPosition;
                updateNum = nextFirstPosition - endPos;
                updateCommentsPosition(updateStart, updateNum);
                checkPosition();
            }
        } else {
            //分页加载，填充数据
            int size = secondLevelCommentList.size();
            // currentNum counts loaded replies after this page; once it reaches the total, the
            // total is reset to that count and no further pages are offered.
            int currentNum = size + secondLevelCommentsList.size();
            if (totalNum > currentNum) {
                firstLevelComment.setHasLoadMore(true);
            } else {
                firstLevelComment.setHasLoadMore(false);
                firstLevelComment.setTotalNum(currentNum);
            }

            firstLevelComment.setOpen(true);
            if (totalNum > DEFAULT_LOAD_SECOND_NUM) {
                // The next page is the loaded count divided by PAGE_SIZE, rounded half up, plus
                // START_PAGE; for example 12 loaded gives 1.2, which rounds to 1, so page 2 is
                // requested next.
                firstLevelComment.setPageNo(new BigDecimal(currentNum).divide(new BigDecimal(PAGE_SIZE), 0, RoundingMode.HALF_UP).intValue() + START_PAGE);
            }
            //插入新加载的二级评论，并设置position
            int startPos = secondLevelCommentList.size() + firstPosition + 1;
            // The insert index is computed from the loaded list before addAll below grows it, so
            // new replies go right after those already shown and before the more row.
            for (SecondLevelComment secondLevelComment : secondLevelCommentsList) {
                secondLevelComment.setParentPosition(firstPosition);
                secondLevelComment.setPosition(startPos);
                data.add(startPos, secondLevelComment);
                startPos++;
            }
            secondLevelCommentList.addAll(secondLevelCommentsList);

            //回复数不超过默认条数时移除更多评论
            int offset = 0;
            // totalNum is the value read before this page; with a total of at most two, the more
            // row sits at parent + total + 1 and is dropped, which closes the block and takes one
            // off the shift.
            if (totalNum <= DEFAULT_LOAD_SECOND_NUM) {
                MultiItemEntity multiItemEntity = data.get(firstPosition + totalNum + 1);
                if (multiItemEntity instanceof MoreComment) {
                    firstLevelComment.setOpen(false);
                    data.remove(multiItemEntity);
                    offset = -1;
                }
            }

            //刷新position
            updateStart = startPos + 1 + offset;
            // After the loop, startPos is the row just past the last inserted reply, normally the
            // more row, so the shift starts one row later. Example: parent 0, two replies, more at
            // 3 and next parent at 4; ten new replies fill 3 to 12, the more row moves to 13, and
            // rows from 14 on move by 10.
            updateNum = secondLevelCommentsList.size() + offset;
            updateCommentsPosition(updateStart, updateNum);
            checkPosition();
        }
    }

    /**
     * 删除一级评论
     */
    public void removeFirstLevelComment(FirstLevelComment firstLevelComment) {
        // Deletes a parent with its loaded replies and, when one is present, its more row. The
        // rows after them then move up by the number of rows removed.
        int startPosition = firstLevelComment.getPosition();
        int endPosition = startPosition + firstLevelComment.getSecondLevelCommentList().size();
        // A more row is assumed present when the block is open or the total is above two, matching
        // where addFirstLevelComments and the paging code put one.
        if (firstLevelComment.isOpen() || firstLevelComment.getTotalNum() > DEFAULT_LOAD_SECOND_NUM) {
            //删除更多评论
            endPosition = endPosition + 1;
        }
        List<MultiItemEntity> removeDatas = new ArrayList<>();
        // The range is inclusive; a parent at 4 with two loaded replies and a more row collects
        // rows 4 to 7.
        for (int i = startPosition; i <= endPosition; i++) {
            MultiItemEntity multiItemEntity = getItem(i);
            removeDatas.add(multiItemEntity);
        }
        getData().removeAll(removeDatas);

        // The shift starts at the removed parent's old index, because the next block now begins
        // there.
        updateCommentsPosition(startPosition, -removeDatas.size());
        checkPosition();
    }


    /**
     * Removes one reply and patches the parent's counts and the stored positions around it. In
     * each branch, replies after the deleted one move down by one, the reply leaves both the
     * parent's list and the row list, and rows past the block shift by -1; the branches differ in
     * how the more row and page state are handled.
     */
    public void removeSecondLevelComment(SecondLevelComment secondLevelComment) {
        List<MultiItemEntity> data = getData();
        /**
         * 有三种情况，
         * 1.二级评论列表后面还有加载更多
         * 2.二级评论较少或没有展开
         * 3.二级评论没有加载更多
         */
        //获取父级一级评论
        int parentPosition = secondLevelComment.getParentPosition();
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(parentPosition);
        int startPosition = firstLevelComment.getPosition();
        List<SecondLevelComment> secondLevelCommentList = firstLevelComment.getSecondLevelCommentList();
        if (firstLevelComment.isOpen()) {
            boolean isLoadMore = false;
            if (firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum()) {
                isLoadMore = true;
            }

            if (isLoadMore) {
                // The old reply count is read before removal: after the delete, parent + old count
                // is the index of whatever followed the block's last reply.
                int removeStartPosition = secondLevelCommentList.size();

                //移除二级评论
                int index = secondLevelCommentList.indexOf(secondLevelComment);
                // Only replies listed after the deleted one move up, because only their indices
                // change inside the block.
                List<SecondLevelComment> removeSecondLevelCommentList = secondLevelCommentList.subList(index + 1, removeStartPosition);
                for (SecondLevelComment removeFirstLevelComment : removeSecondLevelCommentList) {
                    int oldPosition = removeFirstLevelComment.getPosition();
                    removeFirstLevelComment.setPosition(oldPosition - 1);
                }

                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);
                //更新扩展类
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);


                // Page number 0 makes the next addSecondLevelComments call rebuild this block from
                // scratch instead of appending a page.
                if (firstLevelComment.getTotalNum() >= DEFAULT_LOAD_SECOND_NUM) {
                    firstLevelComment.setPageNo(START_PAGE - 1);
                }


                // If that index holds this block's more row, its parentPosition is unchanged and
                // the shift starts past it; otherwise the shift starts at that index.
                MultiItemEntity multiItemEntity = data.get(startPosition + removeStartPosition);
                if (multiItemEntity instanceof MoreComment) {
                    updateCommentsPosition(startPosition + removeStartPosition + 1, -1);
                } else {
                    updateCommentsPosition(startPosition + removeStartPosition, -1);
                }

                checkPosition();
            } else {
                int removeStartPosition = secondLevelCommentList.size();

                //移除二级评论
                int index = secondLevelCommentList.indexOf(secondLevelComment);
                List<SecondLevelComment> removeSecondLevelCommentList = secondLevelCommentList.subList(index + 1, removeStartPosition);
                for (SecondLevelComment removeFirstLevelComment : removeSecondLevelCommentList) {
                    int oldPosition = removeFirstLevelComment.getPosition();
                    removeFirstLevelComment.setPosition(oldPosition - 1);
                }

                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);
                //更新扩展类
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);

                //判断是否有更多评论
                int total = firstLevelComment.getTotalNum();
                //更多评论偏移量
                int offSet = 0;
                // When the new total is two or less, the more row at parent + total + 1 is removed
                // and the block closes, adding one more step to the shift.
                if (total <= DEFAULT_LOAD_SECOND_NUM) {
                    MultiItemEntity multiItemEntity = data.get(total + startPosition + 1);
                    if (multiItemEntity instanceof MoreComment) {
                        firstLevelComment.setOpen(false);
                        data.remove(multiItemEntity);
                        //有更多评论
                        offSet = -1;
                    }
                }


                // The bounds check covers a block that ended the list.
                if (startPosition + removeStartPosition < data.size() && data.get(startPosition + removeStartPosition) instanceof MoreComment) {
                    updateCommentsPosition(startPosition + removeStartPosition + 1, offSet - 1);
                } else {
                    updateCommentsPosition(startPosition + removeStartPosition, offSet - 1);
                }

                checkPosition();
            }
        } else {
            //回复数大于3
            if (firstLevelComment.getTotalNum() > (DEFAULT_LOAD_SECOND_NUM + 1)) {
                // A collapsed block with more than three replies still has a more row after the
                // deletion, so it is handled like the open case and marked open.
                int removeStartPosition = secondLevelCommentList.size();

                int index = secondLevelCommentList.indexOf(secondLevelComment);
                List<SecondLevelComment> removeSecondLevelCommentList = secondLevelCommentList.subList(index + 1, removeStartPosition);
                for (SecondLevelComment removeFirstLevelComment : removeSecondLevelCommentList) {
                    int oldPosition = removeFirstLevelComment.getPosition();
                    removeFirstLevelComment.setPosition(oldPosition - 1);
                }


                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);
                //更新扩展类
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);
                firstLevelComment.setOpen(true);

                //重新加载，初始化处理
                if (firstLevelComment.isHasLoadMore()) {
                    // Page 0 again forces a rebuild on the next reply load.
                    firstLevelComment.setPageNo(START_PAGE - 1);
                }

                MultiItemEntity multiItemEntity = data.get(startPosition + removeStartPosition);
                if (multiItemEntity instanceof MoreComment) {
                    updateCommentsPosition(startPosition + removeStartPosition + 1, -1);
                } else {
                    updateCommentsPosition(startPosition + removeStartPosition, -1);
                }

                checkPosition();
            } else if (firstLevelComment.getTotalNum() == (DEFAULT_LOAD_SECOND_NUM + 1)) {
                int index = secondLevelCommentList.indexOf(secondLevelComment);
                secondLevelCommentList.remove(index);
                //删除二级评论
                data.remove(secondLevelComment);
                //更新扩展类
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);
                firstLevelComment.setOpen(false);
                firstLevelComment.setHasLoadMore(true);
                firstLevelComment.setPageNo(START_PAGE - 1);

                // Only when the first reply was deleted does the remaining reply move up from p+2
                // to p+1.
                if (index == 0) {
                    for (SecondLevelComment removeSecondLevelComment : secondLevelCommentList) {
                        int oldPosition = removeSecondLevelComment.getPosition();
                        removeSecondLevelComment.setPosition(oldPosition - 1);
                    }
                }


                updateCommentsPosition(startPosition + DEFAULT_LOAD_SECOND_NUM + 1, -1);
                checkPosition();
            } else {
                // Collapsed with two or fewer replies: there is no more row in the block, so the
                // row after the last reply belongs to the next block.
                int removeStartPosition = secondLevelCommentList.size();
                int index = secondLevelCommentList.indexOf(secondLevelComment);
                List<SecondLevelComment> removeSecondLevelCommentList = secondLevelCommentList.subList(index + 1, secondLevelCommentList.size());
                for (SecondLevelComment removeFirstLevelComment : removeSecondLevelCommentList) {
                    int oldPosition = removeFirstLevelComment.getPosition();
                    removeFirstLevelComment.setPosition(oldPosition - 1);
                }
                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);
                //更新扩展类
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);

                if (startPosition + removeStartPosition < data.size() && data.get(startPosition + removeStartPosition) instanceof MoreComment) {
                    updateCommentsPosition(startPosition + removeStartPosition + 1, -1);
                } else {
                    updateCommentsPosition(startPosition + removeStartPosition, -1);
                }

                checkPosition();
            }
        }
    }

    /**
     * 二级评论的减少以及添加导致这条这条一级评论之后的position需要刷新
     */
    public void updateCommentsPosition(int start, int offset) {
        List<MultiItemEntity> data = getData();
        // Moves the stored positions of every row from index start onward by offset, and also
        // moves the parentPosition of replies and more rows. Callers must start at or after the
        // next parent, because a reply or more row whose parent lies before start would get a
        // wrong parentPosition.
        for (int i = start; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof FirstLevelComment) {
                FirstLevelComment firstLevelComment = (FirstLevelComment) multiItemEntity;
                int oldPosition = firstLevelComment.getPosition();
                firstLevelComment.setPosition(oldPosition + offset);
            } else if (multiItemEntity instanceof SecondLevelComment) {
                SecondLevelComment secondLevelComment = (SecondLevelComment) multiItemEntity;
                int oldPosition = secondLevelComment.getPosition();
                secondLevelComment.setPosition(oldPosition + offset);

                int oldParentPosition = secondLevelComment.getParentPosition();
                secondLevelComment.setParentPosition(oldParentPosition + offset);
            } else if (multiItemEntity instanceof MoreComment) {
                MoreComment moreComment = (MoreComment) multiItemEntity;
                int oldParentPosition = moreComment.getParentPosition();
                moreComment.setParentPosition(oldParentPosition + offset);
            }
        }
        // Dumps every row's stored numbers to the error log, then redraws the whole list; this is
        // the only place in the adapter that notifies the view.
        List<MultiItemEntity> multiItemEntities = getData();
        XLog.e("---------------------------------------------");
        for (MultiItemEntity multiItemEntity : multiItemEntities) {
            if (multiItemEntity instanceof FirstLevelComment) {
                FirstLevelComment firstLevelComment = (FirstLevelComment) multiItemEntity;
                XLog.e("firstLevelComment " + firstLevelComment.getCommentContent() + " " + firstLevelComment.getPosition());
            } else if (multiItemEntity instanceof SecondLevelComment) {
                SecondLevelComment secondLevelComment = (SecondLevelComment) multiItemEntity;
                XLog.e("secondLevelComment " + secondLevelComment.getCommentContent() + " " + secondLevelComment.getPosition() + " " + secondLevelComment.getParentPosition());
            } else if (multiItemEntity instanceof MoreComment) {
                XLog.e("moreComment " + ((MoreComment) multiItemEntity).getParentPosition());
            }
        }
        XLog.e("---------------------------------------------");
        notifyDataSetChanged();
    }

    /**
     * 隐藏二级评论
     */
    public void hideSecondComment(int position) {
        // position must be the index of a more row. Its parent is collapsed back to the first two
        // replies, the rest leave the row list, and the parent's reply list is replaced with the
        // kept ones.
        MoreComment moreComment = (MoreComment) getItem(position);
        int parentPosition = moreComment.getParentPosition();
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(parentPosition);
        firstLevelComment.setPageNo(START_PAGE);
        firstLevelComment.setOpen(false);
        firstLevelComment.setHasLoadMore(true);

        List<SecondLevelComment> secondLevelCommentList = firstLevelComment.getSecondLevelCommentList();
        List<SecondLevelComment> defaultSecondLevelCommentList = new ArrayList<>();
        List<SecondLevelComment> removeSecondLevelCommentList = new ArrayList<>();
        // With two or fewer loaded replies nothing is removed, and all of them are kept.
        if (secondLevelCommentList.size() > DEFAULT_LOAD_SECOND_NUM) {
            defaultSecondLevelCommentList.addAll(secondLevelCommentList.subList(0, DEFAULT_LOAD_SECOND_NUM));
            removeSecondLevelCommentList.addAll(secondLevelCommentList.subList(DEFAULT_LOAD_SECOND_NUM, secondLevelCommentList.size()));
        } else {
            defaultSecondLevelCommentList.addAll(secondLevelCommentList);
        }

        //过滤addCommentIds里的二级评论ID，本地回复的二级评论存在
        if (addCommentIds.size() > 0) {
            // Local reply ids are kept only if they are among the replies still shown; ids of
            // hidden ones are dropped, so those replies are no longer filtered out of the next
            // page load.
            List<Integer> result = new ArrayList<>();
            for (Integer addId : addCommentIds) {
                for (SecondLevelComment secondLevelComment : defaultSecondLevelCommentList) {
                    if (secondLevelComment.getCommentId() == addId) {
                        result.add(secondLevelComment.getCommentId());
                        break;
                    }
                }
            }
            addCommentIds.clear();
            addCommentIds.addAll(result);
        }
        //计算需要删除的数量
        int removeNum = secondLevelCommentList.size() - DEFAULT_LOAD_SECOND_NUM;
        // The kept count is used, so after removal this is the index of the more row itself, and
        // the shift starts one row past it. Example: parent 0, five replies, more at 6, next
        // parent at 7: three replies go, the more row lands at 3, and rows from 4 on move by -3.
        int startPosition = firstLevelComment.getPosition() + defaultSecondLevelCommentList.size() + 1;

        for (SecondLevelComment removeSecondLevelComment : removeSecondLevelCommentList) {
            getData().remove(removeSecondLevelComment);
        }

        firstLevelComment.setSecondLevelCommentList(defaultSecondLevelCommentList);
        // With one loaded reply, removeNum is -1 and the shift is skipped.
        if (removeNum != -1) {
            updateCommentsPosition(startPosition + 1, -removeNum);
        }

        checkPosition();
    }


    /**
     * 新增一级评论
     */
    public void addFirstLevelReply(FirstLevelComment firstLevelComment) {
        // The new comment goes to the top and must already carry position 0, since only the rows
        // below it are shifted.
        getData().add(0, firstLevelComment);
        updateCommentsPosition(1, 1);
        checkPosition();
    }

    /**
     * 添加本地回复的二级评论
     */
    public void addSecondLevelReply(SecondLevelComment secondLevelComment) {
        //记录本地新增的二级评论id，分页加载时过滤
        addCommentIds.add(secondLevelComment.getCommentId());

        // Records the id before insertion so a later page containing this reply will skip it.
        List<MultiItemEntity> data = getData();
        //获取父级一级评论
        int parentPosition = secondLevelComment.getParentPosition();
        // The caller must set the reply's parentPosition to the parent's index before calling.
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(parentPosition);
        int startPosition = firstLevelComment.getPosition();
        // endPosition is the index just past a block whose replies are all loaded: parent + total
        // + 1.
        int endPosition = startPosition + firstLevelComment.getTotalNum() + 1;
        List<SecondLevelComment> secondLevelCommentList = firstLevelComment.getSecondLevelCommentList();
        if (firstLevelComment.isOpen()) {
            //判断是否有更多评论
            boolean isLoadMore = false;
            if (firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum()) {
                isLoadMore = true;
            }

            // When pages remain, the reply goes right after the last loaded reply, before the more
            // row, and the shift starts past that more row.
            if (isLoadMore) {
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                int newTag = startPosition + secondLevelCommentList.size() + 1;
                secondLevelComment.setPosition(newTag);
                secondLevelComment.setParentPosition(startPosition);
                secondLevelCommentList.add(secondLevelComment);

                data.add(newTag, secondLevelComment);
                MultiItemEntity multiItemEntity = data.get(newTag + 1);
                if (multiItemEntity instanceof MoreComment) {
                    updateCommentsPosition(newTag + 2, 1);
                } else {
                    updateCommentsPosition(newTag + 1, 1);
                }
            } else {
                // Open with all replies loaded: the reply takes the slot after the last reply, and
                // the shift starts at endPosition + 2 to step over the more row now at endPosition
                // + 1.
                secondLevelComment.setPosition(endPosition);
                secondLevelComment.setParentPosition(startPosition);
                secondLevelCommentList.add(secondLevelComment);

                data.add(endPosition, secondLevelComment);
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);

                updateCommentsPosition(endPosition + 2, 1);
                checkPosition();
            }
        } else {
            //未展开的二级评论分情况：少于2条，有更多评论，没有更多评论
            if (firstLevelComment.getTotalNum() < DEFAULT_LOAD_SECOND_NUM) {
                //二级评论小于2条
                secondLevelComment.setPosition(endPosition);
                // Collapsed with fewer than two replies, there is no more row, so the reply is
                // added at the end of the block and everything after moves by one.
                secondLevelComment.setParentPosition(startPosition);
                secondLevelCommentList.add(secondLevelComment);

                data.add(endPosition, secondLevelComment);

                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                updateCommentsPosition(endPosition + 1, 1);
                checkPosition();
            } else {
                //有更多评论。二级评论没展开
                boolean isLoadMore = false;
                if (firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum()) {
                    isLoadMore = true;
                }

                // Same placement as the open case with pages remaining: insert after the loaded
                // replies and shift past the more row.
                if (isLoadMore) {
                    firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                    int newTag = startPosition + secondLevelCommentList.size() + 1;
                    secondLevelComment.setPosition(newTag);
                    secondLevelComment.setParentPosition(startPosition);
                    secondLevelCommentList.add(secondLevelComment);

                    data.add(newTag, secondLevelComment);
                    MultiItemEntity multiItemEntity = data.get(newTag + 1);
                    if (multiItemEntity instanceof MoreComment) {
                        updateCommentsPosition(newTag + 2, 1);
                    } else {
                        updateCommentsPosition(newTag + 1, 1);
                    }
                } else {
                    //没有更多评论。需要添加二级评论并且加上一个更多评论，
                    secondLevelComment.setPosition(endPosition);
                    // Collapsed with all replies shown and no more row: after the insert, a more
                    // row is added and the block opens. For a total that goes from 2 to 3, the
                    // page becomes 3 / 10 + 1 = 1.
                    secondLevelComment.setParentPosition(startPosition);
                    secondLevelCommentList.add(secondLevelComment);

                    //新增一个二级评论，需要创建一个更多且刷新position
                    data.add(endPosition, secondLevelComment);
                    updateCommentsPosition(endPosition + 1, 1);

                    //更新扩展类
                    firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                    // Integer division here, unlike the rounded division used when paging.
                    firstLevelComment.setPageNo(firstLevelComment.getTotalNum() / PAGE_SIZE + START_PAGE);
                    firstLevelComment.setHasLoadMore(false);
                    firstLevelComment.setOpen(true);

                    //更多评论紧跟在新增的二级评论之后
                    int pos = endPosition + 1;
                    // The more row is inserted after the reply and gets its own shift, so rows
                    // past it move by two in total.
                    data.add(pos, new MoreComment(startPosition));
                    updateCommentsPosition(pos + 1, 1);

                    checkPosition();
                }

            }
        }
    }

    /**
     * 找到指定一级评论之后的下一条一级评论的pos
     *
     * @param startPos position of the first level comment.
     * @return position of the next first level comment, or -1 if there is none
     */
    private int findNextFirstPosition(int startPos) {
        // Returns the index of the first first-level row after startPos, or -1 if startPos is out
        // of range or no later parent exists.
        if (startPos < 0) {
            return -1;
        }
        if (startPos >= getData().size()) {
            return -1;
        }
        MultiItemEntity multiItemEntity;
        // Steps one row at a time; replies and more rows are skipped until a parent or the end of
        // the list is reached.
        while (true) {
            startPos++;
            if (startPos >= getData().size()) {
                return -1;
            }
            multiItemEntity = getData().get(startPos);
            if (multiItemEntity instanceof FirstLevelComment) {
                return startPos;
            }
        }
    }

    /**
     * Checks each row's stored numbers against its real index and logs each mismatch. It changes
     * nothing, so a mismatch shows only in the log.
     */
    private void checkPosition() {
        //校验各条目记录的position与列表索引是否一致，不一致时输出日志
        List<MultiItemEntity> data = getData();
        // Replies and more rows are compared with the stored position of the nearest parent above
        // them, not its real index, so a wrong parent position shows up only on the parent's own
        // check.
        int firstPos = 0;
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof FirstLevelComment) {
                FirstLevelComment firstLevelComment = (FirstLevelComment) multiItemEntity;
                firstPos = firstLevelComment.getPosition();
                if (firstLevelComment.getPosition() != i) {
                    XLog.e("checkPosition firstLevelComment");
                }
            } else if (multiItemEntity instanceof SecondLevelComment) {
                SecondLevelComment secondLevelComment = (SecondLevelComment) multiItemEntity;
                // A reply is reported if either its own position or its parent pointer disagrees.
                if (secondLevelComment.getPosition() != i || secondLevelComment.getParentPosition() != firstPos) {
                    XLog.e("checkPosition SecondLevelComment");
                }
            } else if (multiItemEntity instanceof MoreComment) {
                if (((MoreComment) multiItemEntity).getParentPosition() != firstPos) {
                    XLog.e("checkPosition multiItemEntity");
                }
            }
        }
    }
}
