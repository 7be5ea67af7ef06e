/*
 * Flattens a comment thread into one list of rows for a RecyclerView: first-level comments, reply
 * rows under them, and a MoreComment row that expands or collapses a thread. Each row records its
 * own list index, and reply and MoreComment rows also record their parent's index. Every
 * structural method edits getData() in place and then calls updateCommentsPosition to shift the
 * stored indices of later rows, which also logs the list and refreshes the whole view.
 * checkPosition then logs any row whose stored index no longer matches its real one. Each
 * first-level comment holds its loaded replies and its paging state (pageNo, open, hasLoadMore,
 * totalNum), which the binding code and the MoreComment row read.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.MoreComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing LoadMoreModule turns on the adapter library's load-more support for this adapter.
 */
public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Application context, used for Glide requests and string lookups, so Glide ties avatar loads
     * to the application's lifetime rather than to a screen.
     */
    private final Context context;
    //默认加载二级评论数量
    private static final int DEFAULT_LOAD_SECOND_NUM = 2;
    //更多评论每页数量
    private static final int PAGE_SIZE = 10;
    //更多二级评论初始页数
    private static final int START_PAGE = 1;

    /**
     * All later insert and remove methods edit getData() in place and rely on each entity's stored
     * position, so rows must only be added through this class's methods for those indices to stay
     * right.
     */
    public VideoCommentAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context.getApplicationContext();

        // The type numbers match getItemType of the entities, because convert casts by them.
        addItemType(1, R.layout.video_browser_rv_first_level_comment_item);
        // Type 2 rows show one reply each; type 3 is the expand or collapse row placed after a
        // thread's reply rows.
        addItemType(2, R.layout.video_browser_rv_second_level_comment_item);
        addItemType(3, R.layout.video_browser_rv_more_comment_item);
        //子控件点击事件
        addChildClickViewIds(R.id.tvLike, R.id.llLike, R.id.llMoreComment, R.id.ivMoreComment, R.id.tv_reply_num,
                R.id.ll_reply, R.id.tvComment, R.id.ivAvatar
        );

        //长按点击事件
        addChildLongClickViewIds(R.id.tvComment, R.id.clSecondCommentItem);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity comment) {
        // Unknown item types fall through every branch and leave the recycled holder as it was.
        int level = comment.getItemType();
        if (level == 1) {
            bindFirstLevelComment(holder, (FirstLevelComment) comment);
        } else if (level == 2) {
            bindSecondLevelComment(holder, (SecondLevelComment) comment);
        } else if (level == 3) {
            bindMoreComment(holder, (MoreComment) comment);
        }
    }

    /**
     * 绑定一级评论
     */
    private void bindFirstLevelComment(BaseViewHolder holder, FirstLevelComment firstLevelComment) {
        // The inline reply box below reads the parent's loaded reply list, while the reply count
        // reads totalNum, which can be larger than that list.
        String nickname = firstLevelComment.getNickname();
        holder.setText(R.id.tvNickname, nickname);
        String commentContent = firstLevelComment.getCommentContent();
        holder.setText(R.id.tvComment, commentContent);
        String time = TimeUtil.formatCommentTime(firstLevelComment.getCreateTime());
        holder.setText(R.id.tvCreateTime, time);
        String avatarUrl = firstLevelComment.getAvatar();
        CircleImageView ivAvatar = holder.getView(R.id.ivAvatar);

        Glide.with(context)
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ivAvatar));

        TextView tvLike = holder.getView(R.id.tvLike);
        ImageView ivLike = holder.getView(R.id.ivLike);
        holder.getView(R.id.vLine);
        long likeNum = firstLevelComment.getLikeNum();
        // A count of zero or less shows an empty label instead of "0"; a count of 5 shows "5".
        tvLike.setText(likeNum > 0 ? likeNum + "" : "");
        ivLike.setImageResource(firstLevelComment.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        LinearLayout llReply = holder.getView(R.id.ll_reply);
        TextView tvReply1 = holder.getView(R.id.tv_reply1);
        TextView tvReply2 = holder.getView(R.id.tv_reply2);
        TextView tvReplyNum = holder.getView(R.id.tv_reply_num);
        // totalNum is the thread's reply count, which may exceed the number of replies loaded into
        // the list.
        int replyNum = firstLevelComment.getTotalNum();
        //查看所有回复
        int secondCommentSize = firstLevelComment.getSecondLevelCommentList().size();
        // An empty reply list hides both the preview box and the total-reply label; otherwise up
        // to the first two loaded replies are previewed.
        if (secondCommentSize > 0) {
            llReply.setVisibility(View.VISIBLE);
            setReplyText(firstLevelComment.getSecondLevelCommentList().get(0).getReplyNickname(),
                    firstLevelComment.getCommentId(),
                    firstLevelComment.getSecondLevelCommentList().get(0), tvReply1);
            if (secondCommentSize > 1) {
                tvReply2.setVisibility(View.VISIBLE);
                setReplyText(firstLevelComment.getSecondLevelCommentList().get(1).getReplyNickname(), firstLevelComment.getCommentId(),
                        firstLevelComment.getSecondLevelCommentList().get(1), tvReply2);
            } else {
                tvReply2.setVisibility(View.GONE);
            }
            // The total label appears only when there are more replies than the two previews; a
            // total of 5 formats the string with 5, while a total of 2 hides it.
            if (replyNum > 2) {
                String format = String.format(getContext().getString(R.string.total_reply_num_xx), replyNum);
                tvReplyNum.setVisibility(View.VISIBLE);
                tvReplyNum.setText(format);
            } else {
                tvReplyNum.setVisibility(View.GONE);
            }
        } else {
            llReply.setVisibility(View.GONE);
            tvReplyNum.setVisibility(View.GONE);
        }
    }

    /**
     * Formats one preview line. When the reply answers the first-level comment itself, its
     * replyCommentId equals that comment's id and the line is "nick:content". Otherwise it is
     * "nick reply_ greyName: content", with both names coloured.
     */
    private void setReplyText(String greyName, int replyCommentId, SecondLevelComment secondLevelComment, TextView textView) {
        if (secondLevelComment.getReplyCommentId() == replyCommentId) {
            String text = secondLevelComment.getNickname() + ":" + secondLevelComment.getCommentContent();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            // The span end is the nickname length plus one, so the colon is coloured too: "Ann:hi"
            // colours "Ann:", indices 0 to 4.
            spannableString.setSpan(foregroundColorSpan, 0, secondLevelComment.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            String text = secondLevelComment.getNickname() + " " + context.getString(R.string.reply_) + " " + greyName + ": " + secondLevelComment.getCommentContent();
            // The second span starts after "nickname reply_ ". With nickname "Ann" and a reply_
            // string of "to", the prefix "Ann to " has length 7; greyName "Bo" then gives a span
            // from 7 to 10 covering "Bo:".
            int foregroundStart = (secondLevelComment.getNickname() + " " + context.getString(R.string.reply_) + " ").length();
            int foregroundEnd = foregroundStart + greyName.length() + 1;

            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

            // Two span objects are needed because one span instance can sit at only one range in a
            // Spannable; setting it again would move it.
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            ForegroundColorSpan graySpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));

            spannableString.setSpan(blueSpan, 0, secondLevelComment.getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(graySpan, foregroundStart, foregroundEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        }

    }

    /**
     * 绑定二级评论
     */
    private void bindSecondLevelComment(BaseViewHolder holder, SecondLevelComment secondLevelComment) {
        // Reply rows render the nickname twice: on its own in tvNickname, and inside the coloured
        // tvComment text built below.
        String nickname = secondLevelComment.getNickname();

        holder.setText(R.id.tvNickname, nickname);

        //绑定回复谁的nickName

        String replyNickname = secondLevelComment.getReplyNickname();
        // An empty or null replyNickname means a direct reply, shown as "nick:content" with the
        // nickname and colon coloured.
        if (TextUtils.isEmpty(replyNickname)) {
            String text = secondLevelComment.getNickname() + ":" + secondLevelComment.getCommentContent();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            spannableString.setSpan(foregroundColorSpan, 0, secondLevelComment.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tvComment, spannableString);
        } else {
            // Unlike setReplyText, no space is inserted between the nickname and the reply_ string
            // here.
            String text = secondLevelComment.getNickname() + context.getString(R.string.reply_) + " " + replyNickname + ": " + secondLevelComment.getCommentContent();
            // The second span is found by searching the built text for the first occurrence of
            // replyNickname; the extra one in the end index covers the colon after it.
            int foregroundStart = text.indexOf(replyNickname);
            int foregroundEnd = foregroundStart + replyNickname.length() + 1;

            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            ForegroundColorSpan graySpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));

            spannableString.setSpan(blueSpan, 0, secondLevelComment.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(graySpan, foregroundStart, foregroundEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.setText(R.id.tvComment, spannableString);
        }

        String time = TimeUtil.formatCommentTime(secondLevelComment.getCreateTime());
        holder.setText(R.id.tvCreateTime, time);
        String avatarUrl = secondLevelComment.getAvatar();
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);

        Glide.with(context)
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ivAvatar));
    }

    private void bindMoreComment(BaseViewHolder holder, MoreComment moreComment) {
        // The parent row is found through the stored parentPosition, so that index must point at a
        // FirstLevelComment or the cast throws.
        FirstLevelComment firstLevelComment = (FirstLevelComment) getData().get(moreComment.getParentPosition());
        boolean isOpen = firstLevelComment.isOpen();
        // Open threads show a collapse control once every reply is loaded, and an expand control
        // otherwise. Closed threads show how many replies remain unloaded.
        if (isOpen) {

            //当二级评论列表大小小于一级评论的二级评论总数时，说明还有更多二级评论
            boolean hasMoreSecondComment = firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum();
            holder.setImageResource(R.id.ivMoreComment, hasMoreSecondComment ? R.mipmap.video_browser_open_more_comment : R.mipmap.video_browser_close_more_comment);
            holder.setText(R.id.tvMoreComment, context.getString(hasMoreSecondComment ? R.string.video_browser_more_comment1 : R.string.video_browser_hide_comment));

        } else {
            // With a total of 7 and 2 loaded replies, the string is formatted with 5.
            holder.setText(R.id.tvMoreComment, String.format(context.getString(R.string.video_browser_more_comment),
                    firstLevelComment.getTotalNum() - firstLevelComment.getSecondLevelCommentList().size()
            ));
            holder.setImageResource(R.id.ivMoreComment, R.mipmap.video_browser_open_more_comment);
        }
    }

    /**
     * Appends first-level comments only, with no reply rows. Each comment's position is its index
     * in the list: with 3 rows present, two new comments get 3 and 4. Nothing here notifies the
     * RecyclerView.
     */
    public void addFirstLevelComments(List<FirstLevelComment> comments) {
        List<MultiItemEntity> data = getData();
        int startPosition = data.size();
        for (FirstLevelComment entity : comments) {
            entity.setPosition(startPosition);
            //初始化分页参数
            entity.setPageNo(START_PAGE);
            // Paging starts closed, and a thread has more to load only when its total exceeds the
            // two previews: a total of 3 gives true, a total of 2 gives false.
            entity.setHasLoadMore(entity.getTotalNum() > DEFAULT_LOAD_SECOND_NUM);
            entity.setOpen(false);

            data.add(entity);
            startPosition++;
        }

        checkPosition();
    }

    /**
     * Works in one of two modes chosen by the parent's pageNo. A pageNo of 0 rebuilds the rows
     * under the parent from the first page, keeping at most two replies and a MoreComment row. Any
     * other pageNo inserts the page after the replies already loaded and opens the thread.
     */
    public void addSecondLevelComments(List<SecondLevelComment> secondLevelComments, int parentPosition) {

        List<MultiItemEntity> data = getData();
        // parentPosition must be the list index of a FirstLevelComment. It is also written into
        // each new row as its parent index, so it should equal that comment's stored position.
        FirstLevelComment firstLevelComment = (FirstLevelComment) data.get(parentPosition);

        int totalNum = firstLevelComment.getTotalNum();

        List<SecondLevelComment> currentList = firstLevelComment.getSecondLevelCommentList();
        //初次添加二级评论，设置多条评论时候，移除原有二级评论，重新添加
        if (firstLevelComment.getPageNo() == 0) {
            //设置二级评论第一页
            //删掉当前集合对于的二级评论的Item，重新添加
            //第一步，先删除之前的二级评论item
            firstLevelComment.setPageNo(START_PAGE);
            firstLevelComment.setOpen(false);
            firstLevelComment.setTotalNum(totalNum);
            // The literal 2 here matches DEFAULT_LOAD_SECOND_NUM.
            firstLevelComment.setHasLoadMore(firstLevelComment.getTotalNum() > 2);
            //一级评论开始位置
            int firstLevelCommentPosition = firstLevelComment.getPosition();
            //找到下一个一级评论的开始位置
            int nextFirstPosition = findNextFirstPosition(firstLevelCommentPosition);
            // When this is the last first-level comment, the rebuild below runs to the end of the
            // list.
            if (nextFirstPosition == -1) {
                nextFirstPosition = data.size();
            }
            if (nextFirstPosition != -1) {
                // Rows are collected first and removed by object afterwards, so the indices read
                // in the loop are not shifted by the removals.
                List<MultiItemEntity> removeResult = new ArrayList<>();
                for (int i = firstLevelCommentPosition + 1; i < nextFirstPosition; i++) {
                    removeResult.add(data.get(i));
                }
                for (MultiItemEntity multiItemEntity : removeResult) {
                    data.remove(multiItemEntity);
                }

                //清空二级评论集合
                currentList.clear();
                //记录位置
                int position = firstLevelCommentPosition + 1;
                List<SecondLevelComment> add = new ArrayList<>();
                // At most the first DEFAULT_LOAD_SECOND_NUM replies are inserted.
                if (secondLevelComments.size() > 2) {
                    // subList is copied into a new list, so later changes to secondLevelComments
                    // do not reach the parent's list.
                    add.addAll(secondLevelComments.subList(0, DEFAULT_LOAD_SECOND_NUM));
                } else {
                    add.addAll(secondLevelComments);
                }
                for (int i = 0; i < add.size(); i++) {
                    SecondLevelComment secondLevelComment = add.get(i);
                    secondLevelComment.setPosition(position);
                    secondLevelComment.setParentPosition(parentPosition);
                    currentList.add(secondLevelComment);
                    data.add(position, secondLevelComment);

                    position++;
                }

                if (firstLevelComment.isHasLoadMore()) {
                    // A MoreComment row follows the previews only while the parent still has
                    // replies to load.
                    data.add(position, new MoreComment(parentPosition));
                }

                // updateStart is the new index of the next first-level row, and diff is how far it
                // moved. For a parent at 4 whose next comment was at 9, rebuilding with 2 replies
                // and a MoreComment row puts that comment at 8, so rows from 8 on shift by -1.
                int updateStart = findNextFirstPosition(parentPosition);
                if (updateStart == -1) {
                    updateStart = data.size();
                }
                int diff = updateStart - nextFirstPosition;
                updateCommentsPosition(updateStart, diff);
                checkPosition();
            }

        } else {
            //更新为下一页
            //第一步，更新一级评论的状态
            int size = currentList.size() + secondLevelComments.size();
            // With a total of 15, 2 loaded and a page of 10, size is 12, so more remain. Once size
            // reaches or passes the total, the total is set to size.
            if (totalNum > size) {
                firstLevelComment.setHasLoadMore(true);
            } else {
                firstLevelComment.setHasLoadMore(false);
                firstLevelComment.setTotalNum(size);
            }
            firstLevelComment.setOpen(true);
            //二级评论分页
            if (totalNum > 2) {
                // The next page number is size / PAGE_SIZE + START_PAGE: size 12 gives 2 and size
                // 20 gives 3.
                int page = size / PAGE_SIZE;
                firstLevelComment.setPageNo(page + START_PAGE);
            }
            //记录位置
            int position = parentPosition + currentList.size() + 1;
            for (SecondLevelComment secondLevelComment : secondLevelComments) {
                secondLevelComment.setParentPosition(parentPosition);
                secondLevelComment.setPosition(position);
                data.add(position, secondLevelComment);
                position++;
            }
            currentList.addAll(secondLevelComments);

            //如果没有更多二级评论，去除更多评论
            int diffPosition = 0;
            // For threads of two or fewer replies, the row after the last one is checked; if it is
            // a MoreComment it is dropped and the thread is closed. totalNum here is the value
            // read before this page.
            if (totalNum <= 2) {
                MultiItemEntity multiItemEntity = data.get(parentPosition + totalNum + 1);
                if (multiItemEntity instanceof MoreComment) {
                    firstLevelComment.setOpen(false);
                    data.remove(multiItemEntity);
                    diffPosition = -1;
                }
            }
            //更新二级评论位置
            int updateStart = position + 1 + diffPosition;
            int diff = secondLevelComments.size() + diffPosition;
            updateCommentsPosition(updateStart, diff);
            checkPosition();
        }

    }

    /**
     * Removes the first-level row and the reply and MoreComment rows under it, up to the next
     * first-level row (the replies shown inside the row itself are no rows of their own). The
     * range is inclusive: position 4 with the next first-level row at 8 removes 4..7 and shifts
     * the rest by -4.
     */
    public void removeFirstLevelComment(FirstLevelComment firstLevelComment) {

        int position = firstLevelComment.getPosition();
        // When no first-level row follows, findNextFirstPosition gives -1, so lastPosition becomes
        // -2 and the range runs to the end of the list.
        int lastPosition = findNextFirstPosition(position) - 1;
        if (lastPosition < position) {
            lastPosition = getData().size() - 1;
        }
        List<MultiItemEntity> objects = new ArrayList<>();
        for (int i = position; i <= lastPosition; i++) {
            objects.add((MultiItemEntity) getItem(i));
        }
        // removeAll runs after the rows are collected by index, so the indices used while
        // collecting stay valid.
        getData().removeAll(objects);
        updateCommentsPosition(position, -objects.size());
        checkPosition();
    }

    public void removeSecondLevelComment(SecondLevelComment secondLevelComment) {
        List<MultiItemEntity> data = getData();
        // The parent is looked up through the reply's stored parentPosition, so that index must be
        // current.
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(secondLevelComment.getParentPosition());
        int parentPosition = firstLevelComment.getPosition();

        List<SecondLevelComment> secondLevelCommentList = firstLevelComment.getSecondLevelCommentList();
        boolean isOpen = firstLevelComment.isOpen();
        if (isOpen) {
            //界面展示了二级评论
            boolean hasLoadMore = firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum();
            if (hasLoadMore) {
                // lastPosition is the index of the parent's last reply row before removal.
                int lastPosition = parentPosition + secondLevelCommentList.size();
                // Later replies each move up one row. indexOf must run before the remove below,
                // while the reply is still in the list.
                List<SecondLevelComment> subList = secondLevelCommentList.subList(secondLevelCommentList.indexOf(secondLevelComment) + 1, secondLevelCommentList.size());
                for (SecondLevelComment levelComment : subList) {
                    int position = levelComment.getPosition() - 1;
                    levelComment.setPosition(position);
                }
                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);

                int removeSize = 1;
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - removeSize);
                if (firstLevelComment.getTotalNum() >= 2) {
                    // A pageNo of 0 makes the next addSecondLevelComments call rebuild this thread
                    // from its first page.
                    firstLevelComment.setPageNo(0);
                }


                // After the removal, the row that sat at lastPosition+1 now sits at lastPosition.
                // If that is this parent's MoreComment row, its parent index is unchanged, so
                // shifting starts at lastPosition+1 with the later comments.
                int updateStart = lastPosition + 1;
                int diff = -removeSize;
                updateCommentsPosition(updateStart, diff);
                checkPosition();
            } else {
                int lastPosition = parentPosition + secondLevelCommentList.size();
                List<SecondLevelComment> subList = secondLevelCommentList.subList(secondLevelCommentList.indexOf(secondLevelComment) + 1, secondLevelCommentList.size());
                for (SecondLevelComment levelComment : subList) {
                    int position = levelComment.getPosition() - 1;
                    levelComment.setPosition(position);
                }
                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);

                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);

                int replyNum = firstLevelComment.getTotalNum();
                int diff = 0;
                if (replyNum <= 2) {
                    // All replies are loaded in this branch, so the row after the last remaining
                    // reply is checked: a parent at 4 with replies left at 5 and 6 checks row 7.
                    MultiItemEntity o = data.get(parentPosition + replyNum + 1);
                    if (o instanceof MoreComment) {
                        firstLevelComment.setOpen(false);
                        data.remove(o);
                        diff = -1;
                    }
                }

                // A parent at 4 with replies at 5 to 7, MoreComment at 8 and the next comment at 9
                // gives lastPosition 7. If MoreComment is removed, the next comment sits at 7, so
                // rows from 7 shift by -2; otherwise it sits at 8 and rows from 8 shift by -1.
                int updateStart = lastPosition + 1 + diff;
                int updateDiff = -1 + diff;
                updateCommentsPosition(updateStart, updateDiff);
                checkPosition();
            }
        } else {
            //界面仅隐藏了二级评论
            if (firstLevelComment.getTotalNum() > 3) {
                int lastPosition = parentPosition + secondLevelCommentList.size();
                List<SecondLevelComment> subList = secondLevelCommentList.subList(secondLevelCommentList.indexOf(secondLevelComment) + 1, secondLevelCommentList.size());
                for (SecondLevelComment levelComment : subList) {
                    int position = levelComment.getPosition() - 1;
                    levelComment.setPosition(position);
                }
                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);

                //更新状态为：开启状态，有更多二级评论
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);
                // Marking the thread open makes bindMoreComment compare loaded replies with
                // totalNum instead of showing the remaining count.
                firstLevelComment.setOpen(true);
                boolean hasMore = firstLevelComment.isHasLoadMore();
                if (hasMore) {
                    firstLevelComment.setPageNo(0);
                }


                int updateStart = lastPosition + 1;
                int diff = -1;

                updateCommentsPosition(updateStart, diff);
                checkPosition();
            } else if (firstLevelComment.getTotalNum() == 3) {
                //总对话数为3、 仅删除一个对话即可
                //unOpenRemoveSecondCommentSize=2
                int unOpenRemoveSecondCommentSize = DEFAULT_LOAD_SECOND_NUM;
                int secondLevelCommentIndex = secondLevelCommentList.indexOf(secondLevelComment);
                // The list removal returns the reply object, which is then removed from the rows
                // as well.
                data.remove(secondLevelCommentList.remove(secondLevelCommentIndex));
                // A parent at p had replies at p+1 and p+2, MoreComment at p+3 and the next
                // comment at p+4. After removal the next comment sits at p+3, so rows from p+3
                // shift by -1.
                int position = parentPosition + unOpenRemoveSecondCommentSize + 1;
                int diff = -1;
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);

                firstLevelComment.setOpen(false);
                firstLevelComment.setHasLoadMore(true);
                firstLevelComment.setPageNo(0);
                // Only removing the first preview moves the other preview up a row; removing the
                // second leaves the first where it was.
                if (secondLevelCommentIndex == 0) {
                    //删除第一条数据，需修改List<SecondLevelComment>中其余二级评论的Position
                    for (SecondLevelComment comment : secondLevelCommentList) {
                        comment.setPosition(comment.getPosition() - 1);
                    }
                }
                updateCommentsPosition(position, diff);
                checkPosition();
            } else {

                int lastPosition = parentPosition + secondLevelCommentList.size();
                List<SecondLevelComment> subList = secondLevelCommentList.subList(secondLevelCommentList.indexOf(secondLevelComment) + 1, secondLevelCommentList.size());
                for (SecondLevelComment levelComment : subList) {
                    int position = levelComment.getPosition() - 1;
                    levelComment.setPosition(position);
                }
                secondLevelCommentList.remove(secondLevelComment);
                data.remove(secondLevelComment);

                // No MoreComment row sits between the replies and the next comment here. With a
                // parent at 4, replies at 5 and 6 and the next comment at 7, removing one moves
                // that comment to 6, so rows from lastPosition 6 shift by -1.
                int updateStart = lastPosition;
                int diff = -1;

                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() - 1);

                updateCommentsPosition(updateStart, diff);
                checkPosition();
            }

        }
    }

    /**
     * Adds diff to the stored indices of every row from updateStart to the end. Reply rows also
     * get their parent index shifted, and MoreComment rows get only their parent index shifted.
     * The shifted rows are the same objects the parents hold in their reply lists. It is called
     * with diff 0 as well, which only logs and refreshes.
     */
    public void updateCommentsPosition(int updateStart, int diff) {
        List<MultiItemEntity> data = getData();
        for (int i = updateStart; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof FirstLevelComment) {
                FirstLevelComment firstLevelComment = (FirstLevelComment) multiItemEntity;
                firstLevelComment.setPosition(firstLevelComment.getPosition() + diff);
            } else if (multiItemEntity instanceof SecondLevelComment) {
                SecondLevelComment secondLevelComment = (SecondLevelComment) multiItemEntity;
                secondLevelComment.setPosition(secondLevelComment.getPosition() + diff);
                secondLevelComment.setParentPosition(secondLevelComment.getParentPosition() + diff);
            } else if (multiItemEntity instanceof MoreComment) {
                MoreComment moreComment = (MoreComment) multiItemEntity;
                moreComment.setParentPosition(moreComment.getParentPosition() + diff);
            }
        }
        List<MultiItemEntity> entries = getData();
        // The whole row list is logged at error level on every call, one line per row.
        XLog.e("---------------------------------------------");
        for (MultiItemEntity entity : entries) {
            if (entity instanceof FirstLevelComment) {
                FirstLevelComment comment = (FirstLevelComment) entity;
                XLog.e("firstLevelComment " + comment.getCommentContent() + " " + comment.getPosition());
            } else if (entity instanceof SecondLevelComment) {
                SecondLevelComment comment = (SecondLevelComment) entity;
                XLog.e("secondLevelComment " + comment.getCommentContent() + " " + comment.getPosition() + " " + comment.getParentPosition());
            } else if (entity instanceof MoreComment) {
                MoreComment comment = (MoreComment) entity;
                XLog.e("moreComment " + comment.getParentPosition());
            }
        }
        XLog.e("---------------------------------------------");

        // Every structural change ends in a full refresh, which rebinds all visible rows rather
        // than notifying single-row ranges.
        notifyDataSetChanged();
    }

    /**
     * moreCommentPosition must be the list index of a MoreComment row. The thread collapses to its
     * first two replies, the rest are removed from the rows, and paging restarts at START_PAGE.
     */
    public void hideSecondComment(int moreCommentPosition) {
        MoreComment moreComment = (MoreComment) getItem(moreCommentPosition);
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(moreComment.getParentPosition());
        firstLevelComment.setPageNo(START_PAGE);
        firstLevelComment.setOpen(false);
        firstLevelComment.setHasLoadMore(true);

        List<SecondLevelComment> list = firstLevelComment.getSecondLevelCommentList();
        List<SecondLevelComment> add = new ArrayList<>();
        List<SecondLevelComment> remove = new ArrayList<>();
        if (list.size() > DEFAULT_LOAD_SECOND_NUM) {
            add.addAll(list.subList(0, DEFAULT_LOAD_SECOND_NUM));
            remove.addAll(list.subList(DEFAULT_LOAD_SECOND_NUM, list.size()));
        } else {
            add.addAll(list);
        }
        // diff is the number of reply rows removed. It is negative when fewer than two replies are
        // loaded.
        int diff = list.size() - DEFAULT_LOAD_SECOND_NUM;

        // updateStart is the MoreComment row's index after removal, so updating from updateStart+1
        // skips it. For a parent at 4 with 12 replies, MoreComment at 17 and the next comment at
        // 18, 10 rows go and the next comment's stored 18 becomes 8.
        int updateStart = firstLevelComment.getPosition() + add.size() + 1;
        for (SecondLevelComment comment : remove) {
            getData().remove(comment);
        }
        // The parent's reply list is replaced by the kept replies rather than trimmed in place.
        firstLevelComment.setSecondLevelCommentList(add);
        // A single loaded reply gives diff -1 and skips the shift and refresh; two loaded replies
        // give diff 0, which shifts nothing.
        if (diff != -1) {
            updateCommentsPosition(updateStart + 1, -diff);
        }

        checkPosition();
    }

    /**
     * Only rows from index 1 are shifted, so the new comment's own stored position must already be
     * 0.
     */
    public void addFirstLevelReply(FirstLevelComment firstLevelComment) {
        getData().add(0, firstLevelComment);
        updateCommentsPosition(1, 1);
        checkPosition();
    }

    public void addSecondLevelReply(SecondLevelComment replyComment) {
        List<MultiItemEntity> data = getData();
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(replyComment.getParentPosition());
        int parentPosition = firstLevelComment.getPosition();
        // The insertion index assumes every reply is loaded: a parent at 4 with a total of 2
        // inserts at 7, right after rows 5 and 6. Only the branches below where all replies are
        // loaded use it.
        int position = parentPosition + firstLevelComment.getTotalNum() + 1;

        List<SecondLevelComment> secondLevelComments = firstLevelComment.getSecondLevelCommentList();
        boolean isOpen = firstLevelComment.isOpen();
        if (isOpen) {
            //界面已展示二级评论
            boolean hasLoadMore = firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum();
            // While replies are still unloaded, only the count grows; the new reply appears when
            // pages are loaded later.
            if (hasLoadMore) {
                //如果有更多二级评论 增加对话数，不添加对话
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                notifyDataSetChanged();
            } else {
                //没有更多对话 添加对话
                replyComment.setPosition(position);
                replyComment.setParentPosition(parentPosition);
                secondLevelComments.add(replyComment);
                data.add(position, replyComment);
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                int updateStart = position + 1;
                int diff = 1;
                // Updating from position+2 skips both the new reply and the MoreComment row now
                // after it. For a parent at 4 with replies at 5 to 7, MoreComment at 8 and the
                // next comment at 9, the reply goes in at 8 and the next comment's stored 9
                // becomes 10.
                updateCommentsPosition(updateStart + 1, diff);
                checkPosition();
            }
        } else {
            //界面仅隐藏了二级评论
            if (firstLevelComment.getTotalNum() < DEFAULT_LOAD_SECOND_NUM) {
                //总回复数 小于默认加载的回复数量，界面显示二级评论
                replyComment.setPosition(position);
                replyComment.setParentPosition(parentPosition);
                secondLevelComments.add(replyComment);
                data.add(position, replyComment);
                firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                int updateStart = position + 1;
                int diff = 1;
                // No MoreComment row exists here, so shifting starts right after the new reply.
                // For a parent at 4 with one reply at 5 and the next comment at 6, the reply goes
                // in at 6 and the next comment becomes 7.
                updateCommentsPosition(updateStart, diff);
                checkPosition();
            } else {
                boolean hasLoadMore = firstLevelComment.getSecondLevelCommentList().size() < firstLevelComment.getTotalNum();
                if (hasLoadMore) {
                    //如果有更多对话 增加对话数，不添加对话
                    firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                    notifyDataSetChanged();
                } else {
                    replyComment.setPosition(position);
                    replyComment.setParentPosition(parentPosition);
                    secondLevelComments.add(replyComment);
                    data.add(position, replyComment);
                    int updateStart = position + 1;
                    int diff = 1;
                    // Rows are shifted twice, once for the new reply and again for the MoreComment
                    // row added below. For a parent at 4 with replies at 5 and 6, the next comment
                    // goes from 7 to 8 and then to 9.
                    updateCommentsPosition(updateStart, diff);

                    //新增二级评论
                    firstLevelComment.setTotalNum(firstLevelComment.getTotalNum() + 1);
                    // pageNo becomes totalNum / PAGE_SIZE + 1, so a new total of 3 gives 1.
                    int page = firstLevelComment.getTotalNum() / PAGE_SIZE;
                    //没有更多评论
                    firstLevelComment.setPageNo(page + 1);
                    firstLevelComment.setHasLoadMore(false);
                    firstLevelComment.setOpen(true);
                    data.add(updateStart, new MoreComment(parentPosition));
                    updateCommentsPosition(updateStart + 1, 1);
                    checkPosition();
                }
            }
        }
    }

    /**
     * Returns the index of the first FirstLevelComment strictly after position, judged by the row
     * types rather than by stored indices. It returns -1 when none follows or when position is
     * outside the list.
     */
    private int findNextFirstPosition(int position) {
        if (position < 0) {
            return -1;
        }
        if (position >= getData().size()) {
            return -1;
        }

        for (int i = position + 1; i < getData().size(); ++i) {
            MultiItemEntity entity = getData().get(i);

            if (entity instanceof FirstLevelComment) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Diagnostic only: it walks the rows, remembers the stored position of the latest first-level
     * row, and logs each reply or MoreComment row whose indices disagree with it. It changes
     * nothing and does not throw. Rows before any first-level row are checked against parent index
     * 0.
     */
    private void checkPosition() {
        int lastFirstLevelEntityPosition = 0;
        List<MultiItemEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof FirstLevelComment) {
                FirstLevelComment firstLevelComment = (FirstLevelComment) multiItemEntity;
                if (firstLevelComment.getPosition() != i) {
                    XLog.e("checkPosition firstLevelComment");
                }
                lastFirstLevelEntityPosition = firstLevelComment.getPosition();
            } else if (multiItemEntity instanceof SecondLevelComment) {
                SecondLevelComment secondLevelComment = (SecondLevelComment) multiItemEntity;
                if (secondLevelComment.getPosition() != i || secondLevelComment.getParentPosition() != lastFirstLevelEntityPosition) {
                    XLog.e("checkPosition SecondLevelComment");
                }
            } else if (multiItemEntity instanceof MoreComment) {
                MoreComment moreComment = (MoreComment) multiItemEntity;
                if (moreComment.getParentPosition() != lastFirstLevelEntityPosition) {
                    XLog.e("checkPosition multiItemEntity");

                }
            }
        }
    }


}
