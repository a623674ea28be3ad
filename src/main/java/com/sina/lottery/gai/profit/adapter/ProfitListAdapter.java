/*
 * Fills each product card in a recycler list from a ProfitListBean: the sale price with its number
 * colored, the issue number, a play-type tag, one of two title rows chosen by product type, a tag
 * text and, for the ProfitListActivity page only, a pay-status tag. The container height comes
 * from setItemHeight and is reapplied on every bind, so the caller sets it before items bind;
 * until then the field is 0. pageSource comes from the constructor and must not be null, because
 * convert switches on it and a switch on a null String throws NullPointerException.
 */
package com.sina.lottery.gai.profit.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.common.entity.PdtInfo;
import com.sina.lottery.gai.profit.entity.ProfitListBean;
import com.sina.lottery.sports.R;

import java.util.List;

public class ProfitListAdapter extends BaseQuickAdapter<ProfitListBean, BaseViewHolder> {
    /**
     * Height in pixels given to the product container on each convert; written only by
     * setItemHeight.
     */
    private int itemHeight;
    /**
     * Name of the page using the adapter; only ProfitListActivity turns on the pay-status tag.
     */
    private String pageSource;

    public ProfitListAdapter(List<ProfitListBean> data,String pageSource) {
        super(R.layout.item_profit_list, data);
       this.pageSource = pageSource;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListBean item) {

        LinearLayout profitTitle = helper.getView(R.id.profit_title);
        LinearLayout profitTitle2 = helper.getView(R.id.profit_title_2);
        TextView listPrice = (TextView) helper.getView(R.id.profit_list_price);
        //期号
        TextView profitNum = (TextView) helper.getView(R.id.profit_num);
        TextView returnNum = (TextView) helper.getView(R.id.return_num);
        TextView profitDesc = (TextView) helper.getView(R.id.profit_desc);
        //玩法标签
        TextView profitTag = (TextView) helper.getView(R.id.profit_tag1);
        TextView profitTag2 = (TextView) helper.getView(R.id.profit_tag2);
        TextView profitTag3 = (TextView) helper.getView(R.id.profit_tag3);
        ImageView profitProd = (ImageView) helper.getView(R.id.profit_pdt_type);
        TextView pdtName = (TextView) helper.getView(R.id.pdt_name);
        TextView pdtDesc = (TextView) helper.getView(R.id.pdt_desc);
        LinearLayout profitProductContainer = (LinearLayout) helper.getView(R.id.profit_product_container);
        TextView tvBackAmount = (TextView) helper.getView(R.id.back_amount);
        TextView showContent = helper.getView(R.id.show_content);
        tvBackAmount.setVisibility(View.GONE);
        showContent.setVisibility(View.VISIBLE);
        // The cast holds only while the container's layout params are FrameLayout params;
        // otherwise it throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) profitProductContainer.getLayoutParams();
        params.height = itemHeight;
        profitProductContainer.setLayoutParams(params);


        if (!TextUtils.isEmpty(item.getSalePrice())) {
            listPrice.setVisibility(View.VISIBLE);
            // The price is parsed as a double and cut toward zero, so 12.8 shows as 12 and 0.5 as
            // 0; a non-numeric price throws NumberFormatException.
            int priceNum = (int) Double.parseDouble(item.getSalePrice());
            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceNum + " " + mContext.getResources().getString(R.string.order_unit));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_size_h));
            //给字符串设置文字颜色
            stringBuilder.setSpan(foregroundColorSpan, 0, stringBuilder.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            listPrice.setText(stringBuilder);
        } else {
            //为了占位
            listPrice.setVisibility(View.INVISIBLE);
        }


        if (TextUtils.isEmpty(item.getIssueNoCn())) {
            profitNum.setText("");
        } else {
            profitNum.setText(item.getIssueNoCn());
        }

        //加入玩法标签
        if (TextUtils.isEmpty(item.getGameTypeCn())) {
            profitTag.setVisibility(View.GONE);
        } else {
            profitTag.setVisibility(View.VISIBLE);
            profitTag.setText(item.getGameTypeCn());
        }
        PdtInfo pdtInfo = item.getPdtInfo();
        if (pdtInfo != null) {
            if (!TextUtils.isEmpty(pdtInfo.getPdtType())) {
                // Product type profit2bind1Football shows profitTitle and hides profitTitle2; any
                // other non-empty type does the reverse. An empty type changes neither, so both
                // keep the visibility they already had.
                if (TextUtils.equals("profit2bind1Football", pdtInfo.getPdtType())) {
                    profitTitle2.setVisibility(View.GONE);
                    profitTitle.setVisibility(View.VISIBLE);
                } else {
                    profitTitle2.setVisibility(View.VISIBLE);
                    profitTitle.setVisibility(View.GONE);
                }
            }
            // These checks read the visibility set just above, so only the title row on screen
            // gets its texts; a null pdtInfo skips all of it.
            if (profitTitle2.getVisibility() == View.VISIBLE) {
                // A title that is null, empty or only whitespace hides its view instead of leaving
                // blank space.
                if (!TextUtils.isEmpty(item.getTitle1()) && !TextUtils.isEmpty(item.getTitle1().trim())) {
                    pdtName.setVisibility(View.VISIBLE);
                    pdtName.setText(item.getTitle1());
                } else {
                    pdtName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getTitle2()) && !TextUtils.isEmpty(item.getTitle2().trim())) {
                    pdtDesc.setVisibility(View.VISIBLE);
                    pdtDesc.setText(item.getTitle2());
                } else {
                    pdtDesc.setVisibility(View.GONE);
                }
            }

            if (profitTitle.getVisibility() == View.VISIBLE) {
                // Unlike the other title checks this one does not trim, so a whitespace-only
                // title1 is still shown.
                if (TextUtils.isEmpty(item.getTitle1())) {
                    returnNum.setVisibility(View.GONE);
                } else {
                    returnNum.setVisibility(View.VISIBLE);
                    returnNum.setText(item.getTitle1());
                }
                if (!TextUtils.isEmpty(item.getTitle2()) && !TextUtils.isEmpty(item.getTitle2().trim())) {
                    profitDesc.setVisibility(View.VISIBLE);
                    profitDesc.setText(item.getTitle2());
                } else {
                    profitDesc.setVisibility(View.GONE);
                }
            }

        }

        if (TextUtils.isEmpty(item.getTagCn())) {
            profitTag3.setVisibility(View.GONE);
        } else {
            profitTag3.setVisibility(View.VISIBLE);
            profitTag3.setText(item.getTagCn());
        }

        // Any page source other than ProfitListActivity leaves profitTag2 as it was.
        switch (pageSource) {
            case "ProfitListActivity":
                //加入付款标签
                profitTag2.setVisibility(View.GONE);
                profitTag2.setVisibility(View.VISIBLE);
                String[] tabNames = mContext.getResources().getStringArray(R.array.profit_detail_tab_title);
                // Pay status 1 takes the second tab title with the normal tag style; any other
                // non-null value takes the third title with the expired style. A null status
                // leaves the tag visible with its earlier text and style.
                if (item.getPayStatus() != null) {
                    if (TextUtils.equals("1", item.getPayStatus())) {
                        profitTag2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_profit_tag));
                        profitTag2.setTextColor(mContext.getResources().getColor(R.color.color_size_h));
                        profitTag2.setText(tabNames[1]);
                    } else {
                        profitTag2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_profit_tag_exprice));
                        profitTag2.setTextColor(mContext.getResources().getColor(R.color.color_size_d));
                        profitTag2.setText(tabNames[2]);
                    }
                }
                break;
        }
    }


    /**
     * Cards already bound keep their old height until they bind again.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}
