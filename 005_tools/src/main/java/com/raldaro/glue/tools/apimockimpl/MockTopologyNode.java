/*
 * Builds an in-memory topology tree for tests: each node keeps its child nodes and child values in
 * creation order, and createNode and createValue both attach the new child and return it so
 * callers can keep filling it in. Equality walks the whole subtree, comparing type hint, the
 * inherited name, timestamp, frequency and flags, then values and child nodes in order, so a test
 * can compare an expected tree with the one the code built.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyNode;

import java.util.ArrayList;

public class MockTopologyNode extends MockTopologyObject implements TopologyDataSubmissionService.Node, TopologyNode
{

    private ArrayList<MockTopologyNode> mChildNodes;
    private ArrayList<MockTopologyValue> mChildValues;
    private String mTypeHint;

    public MockTopologyNode(String name)
    {
        super(name);
        mChildNodes = new ArrayList<MockTopologyNode>();
        mChildValues = new ArrayList<MockTopologyValue>();
    }

    @Override
    public TopologyDataSubmissionService.Node createNode(String name)
    {
        MockTopologyNode childNode = new MockTopologyNode(name);
        mChildNodes.add(childNode);
        return childNode;
    }

    @Override
    public TopologyDataSubmissionService.Value createValue(String name)
    {
        MockTopologyValue childValue = new MockTopologyValue(name);
        mChildValues.add(childValue);
        return childValue;
    }

    /**
     * Ids and reference ids are discarded, so they play no part in equality or output.
     */
    @Override
    public void setId(String id)
    {

    }

    @Override
    public void setRefId(String refid)
    {

    }
    
    @Override
    public void setTypeHint(String type)
    {
        mTypeHint = type;
    }

    @Override
    public boolean equals(Object node)
    {
        if (node == null || getClass() != node.getClass())
            return false;

        MockTopologyNode mockNode = (MockTopologyNode) node;

        // Null-safe type hint comparison: two nulls match, but null against a value does not.
        if (mTypeHint != null ? !mTypeHint.equals(mockNode.mTypeHint) : mockNode.mTypeHint != null)
        {
            return false;
        }
        if (!super.equals(mockNode))
        {
            return false;
        }
        // ArrayList.equals compares element by element in order, so the same children added in
        // another order make the nodes unequal.
        if (!mChildValues.equals(mockNode.mChildValues))
        {
            return false;
        }
        if (!mChildNodes.equals(mockNode.mChildNodes))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same inherited fields and children that equals checks but leaves out the type
        // hint, so equal nodes still hash alike.
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (int) (getNodeTimestamp() ^ (getNodeTimestamp() >>> 32));
        result = 31 * result + (int) (getNodeFrequency() ^ (getNodeFrequency() >>> 32));
        result = 31 * result + (isIdentity() ? 1 : 0);
        result = 31 * result + (isReplace() ? 1 : 0);
        result = 31 * result + (mChildNodes != null ? mChildNodes.hashCode() : 0);
        result = 31 * result + (mChildValues != null ? mChildValues.hashCode() : 0);
        return result;
    }

    /**
     * Each node line is indented by offset spaces, its values by offset plus two, and child nodes
     * recurse at offset plus three; for a root with one value and one child, the value starts at
     * column 2 and the child at column 3.
     */
    private StringBuilder dumpTreeAsString(StringBuilder tree, MockTopologyNode node, int offset)
    {
        for (int i = 0; i < offset; i++)
            tree.append(" ");
        tree.append(node.getName()).append(" [ typehint = ").append(node.mTypeHint)
                .append(super.toString()).append("\n");
        // add all of the children value
        if (node.mChildValues.size() != 0)
        {
            for (int i = 0; i < node.mChildValues.size(); i++)
            {
                for (int j = 0; j < offset + 2; j++)
                    tree.append(" ");
                tree.append(node.mChildValues.get(i).toString()).append("\n");
            }
        }

        for (int j = 0; j < node.mChildNodes.size(); j++)
            dumpTreeAsString(tree, node.mChildNodes.get(j), offset + 3);
        return tree;
    }

    public String toString()
    {
        StringBuilder treeToString = new StringBuilder();
        return dumpTreeAsString(treeToString, this, 0).toString();
    }
}
