/*
 * Lists issue reasons as rows, each with a checkbox mirroring isSelected and the reason text. The
 * adapter never changes selection itself: a row tap only reports its position to the listener.
 * setIssues swaps in a list and redraws every row.
 */
package moblie.bikerenterz.views.kotlin.reportissue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import moblie.bikerenterz.R

class IssuesRecyclerViewAdapter(
    private var issues: List<IssueModel>,
    val clickListener: IssuesRecyclerViewAdapterListener
) : RecyclerView.Adapter<IssuesRecyclerViewAdapter.IssueViewHolder>() {
    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        // The position is captured when the row is bound; setIssues rebinds all rows, so a swapped
        // list gets fresh positions.
        holder.bind(issues[position]) { clickListener.onIssueToggled(position) }
    }

    fun setIssues(issues: List<IssueModel>) {
        this.issues = issues
        // notifyDataSetChanged rebinds every visible row, even when the same list instance comes
        // back after an in-place toggle.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        return IssueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_issue_list_item, parent, false))
    }

    override fun getItemCount() = issues.size

    interface IssuesRecyclerViewAdapterListener {
        fun onIssueToggled(position: Int)
    }

    class IssueViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(issue: IssueModel, onClick: () -> Unit) {
            view.findViewById<CheckBox>(R.id.cb_issue).isChecked = issue.isSelected
            view.findViewById<TextView>(R.id.tv_issue_reason).text = issue.reason
            // Each bind replaces the row's earlier listener, so a recycled view reports only its
            // current position.
            view.setOnClickListener { onClick() }
        }
    }
}
